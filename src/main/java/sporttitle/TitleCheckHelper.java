/*
 * Shows the title rules table as is, or with the current star count appended after a blank line;
 * both public overloads end in one private dialog builder.
 */
package sporttitle;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The title dialog: the three titles and the star counts that give them.
 */
public class TitleCheckHelper {

    static final String TITLES = "运动萌星：20颗星及以下\n运动达人：21至89颗星\n运动之星：90颗星及以上";

    public static void show(Context context) {
        show(context, TITLES);
    }

    public static void show(Context context, int starCount) {
        // For starCount 90 the message ends with "当前星星：90", which the tests check.
        show(context, TITLES + "\n\n当前星星：" + starCount);
    }

    private static void show(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("称号说明").setMessage(message)
                .setPositiveButton("知道了", null).show();
    }
}
