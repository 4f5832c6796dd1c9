/*
 * Builds one app's view as a single centred TextView with the icon drawn above the label, and
 * makes a click start that app's activity.
 */
package com.torvelin.luncherioss.viewutil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvelin.luncherioss.model.AppItem;
import com.torvelin.luncherioss.util.LayoutType;

/**
 * Builds the view of one app: its icon above its label; a tap launches the app.
 */
public class ViewFactory {
    public static View getItemView(final Context context, ViewGroup parent, LayoutType type, final AppItem item) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(item.getLabel());
        // The icon goes in the top slot of the compound drawables, and intrinsic bounds keep it at
        // its own size.
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The component makes the intent explicit, so it starts exactly the listed
                // activity; NEW_TASK lets a context that is not an Activity start it.
                Intent intent = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setComponent(new ComponentName(item.getPackageName(), item.getClassName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        return view;
    }
}
