// Stand-in for the drink counter module (com.gmiles.drinkcounter), which is not to be had here: cups of
// water drunk today and a button that adds one, kept in SharedPreferences.
package com.gmiles.drinkcounter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class DrinkFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        SharedPreferences prefs = context.getSharedPreferences("drink_counter", Context.MODE_PRIVATE);
        String key = "cups_" + DateFormat.format("yyyyMMdd", System.currentTimeMillis());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView cups = new TextView(context);
        cups.setText("今天喝了" + prefs.getInt(key, 0) + "杯水");
        Button drink = new Button(context);
        drink.setText("喝一杯");
        drink.setOnClickListener(v -> {
            int count = prefs.getInt(key, 0) + 1;
            prefs.edit().putInt(key, count).apply();
            cups.setText("今天喝了" + count + "杯水");
        });
        layout.addView(cups);
        layout.addView(drink);
        return layout;
    }
}
