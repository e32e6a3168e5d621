/*
 * The privacy and agreement page URLs, built once from NetParams' base URL.
 */
package config;

import com.quavafen.base.network.NetParams;

public class WebUrlConstants {

    public static final String PRIVACY_URL = NetParams.getWebUrl("policy/privacy.html");

    public static final String AGREEMENT_URL = NetParams.getWebUrl("policy/agreement.html");
}
