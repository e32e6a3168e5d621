// Stand-in for the WeChat sign-in page at the "/account/login" route, which is not rebuilt here: it
// says so and signs nobody in.
package account.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class WxLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("微信登录不在此版本中");
        setContentView(textView);
    }
}
