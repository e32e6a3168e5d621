/*
 * A marker type with no methods, returned by BaseSimpleFragment subclasses as their presenter.
 */
package mvp;

public interface BasePresenter {
}
