/*
 * Screen that lists the fixed colors from ColorList in a horizontal RecyclerView and starts the
 * background settings screen from a View callback.
 */
package com.torvelin.luncherioss.ioswallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvelin.luncherioss.R;
import com.torvelin.luncherioss.ioswallpaper.adapters.ClockSettingsAdapter;

import java.util.ArrayList;

public class Clocksetting extends AppCompatActivity {
    ArrayList<ColorItem> colors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clocksetting_oslauncher);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        colors = ColorList.getColors();

        // The third argument reverses the layout, so the first color appears at the far end of the
        // row, on the right in a left-to-right layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        ClockSettingsAdapter mainAdapter = new ClockSettingsAdapter(this, colors);
        recyclerView.setAdapter(mainAdapter);
    }
    /**
     * Takes the clicked View, as an XML onClick handler must, and starts setBackground without
     * finishing this screen, so Back returns here.
     */
    public void gotosettingactivity(View view)
    {
        Intent settingintent = new Intent(Clocksetting.this, setBackground.class);
        startActivity(settingintent);
    }
}
