package account;

/**
 * The mine page's account network model; the page holds a field of it and calls nothing on it.
 */
public class AccountNetModel {
}
