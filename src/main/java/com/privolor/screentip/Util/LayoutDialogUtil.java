package com.privolor.screentip.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.privolor.screentip.R;

public class LayoutDialogUtil {

    /**
     * Shows and returns a centred dialog of the layout.
     */
    public static Dialog createDailog(Context context, int layout) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * Shows and returns a dialog of the layout at the bottom of the screen, full width.
     */
    public static Dialog createBottomDailogLan(Context context, int layout) {
        Dialog dialog = createDailog(context, layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * A title and message with two buttons: the one showing firstText reports false, the one
     * showing secondText reports true. showFirst hides the first button when false, cancelable
     * lets back and a touch outside close the dialog, bottom places it at the bottom.
     */
    public static void showSureDialog(Context context, String title, String message, boolean showFirst,
                                      boolean cancelable, String firstText, String secondText,
                                      final OnResultClickListener listener, boolean bottom) {
        final Dialog dialog = bottom ? createBottomDailogLan(context, R.layout.dialog_sure)
                : createDailog(context, R.layout.dialog_sure);
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.id_msg)).setText(message);
        TextView first = dialog.findViewById(R.id.id_first);
        TextView second = dialog.findViewById(R.id.id_second);
        first.setText(firstText);
        second.setText(secondText);
        first.setVisibility(showFirst ? View.VISIBLE : View.GONE);
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(false);
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.result(true);
            }
        });
    }

    public interface OnResultClickListener {
        void result(boolean confirm);
    }
}
