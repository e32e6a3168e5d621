/*
 * Shows a congratulation dialog naming the star count; its button only closes it, and nothing is
 * stored.
 */
package sporttitle;

import android.app.AlertDialog;
import android.content.Context;

public class CongratulationDialogHelper {

    public static void show(Context context, int starCount) {
        new AlertDialog.Builder(context).setTitle("恭喜")
                .setMessage("你已累计获得" + starCount + "颗星")
                .setPositiveButton("好的", null).show();
    }
}
