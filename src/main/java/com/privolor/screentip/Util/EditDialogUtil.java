/*
 * Builds two kinds of dialog on top of LayoutDialogUtil, which shows each dialog as it creates it:
 * an edit form with title and text fields, and a grid menu of icon labels. Results go back only
 * through the callback interfaces declared here, and only after the dialog is dismissed. Layouts
 * passed to editLib must contain id_title, id_edit_title, id_edit_detail, id_cancel and id_sure,
 * and dialog_menu must contain id_grid, because every lookup is used without a null check.
 */
package com.privolor.screentip.Util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.privolor.screentip.R;

import java.util.List;

public class EditDialogUtil {
    /**
     * Created eagerly when the class loads; the helper keeps no state, so one instance serves
     * every caller.
     */
    private static final EditDialogUtil ourInstance = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return ourInstance;
    }

    private EditDialogUtil() {
    }

    /**
     * A dialog with a title field and a text field, prefilled; its confirm button hands the typed
     * texts to the listener.
     */
    public void editLib(Context context, int layout, String dialogTitle, String title, String detail,
                        final EditMethodLib editMethodLib) {
        // The dialog is already visible when returned, so no show call follows.
        final Dialog dialog = LayoutDialogUtil.createDailog(context, layout);
        ((TextView) dialog.findViewById(R.id.id_title)).setText(dialogTitle);
        final EditText titleEdit = dialog.findViewById(R.id.id_edit_title);
        final EditText detailEdit = dialog.findViewById(R.id.id_edit_detail);
        titleEdit.setText(title);
        detailEdit.setText(detail);
        // Cancel closes the dialog without calling the listener.
        dialog.findViewById(R.id.id_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.id_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The texts are read after dismiss, but from the same EditText objects, so the
                // typed values are still there. Empty strings are passed on unchanged, and the
                // listener decides whether to reject them.
                dialog.dismiss();
                editMethodLib.edit(titleEdit.getText().toString(), detailEdit.getText().toString());
            }
        });
    }

    /**
     * A menu of icon and name items in the given number of columns; a tap reports its position.
     * center shows it centred instead of at the bottom, keepOpen leaves it open after a tap.
     */
    public void buttomMenuDialog(final Context context, int columns, final List<MenuBean> menuBeanList,
                                 final OnMenuClickListener onMenuClickListener, boolean center,
                                 final boolean keepOpen) {
        // When center is true the dialog is centred; otherwise it sits at the bottom at full
        // screen width.
        final Dialog dialog = center ? LayoutDialogUtil.createDailog(context, R.layout.dialog_menu)
                : LayoutDialogUtil.createBottomDailogLan(context, R.layout.dialog_menu);
        GridView gridView = dialog.findViewById(R.id.id_grid);
        gridView.setNumColumns(columns);
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return menuBeanList.size();
            }

            @Override
            public Object getItem(int position) {
                return menuBeanList.get(position);
            }

            @Override
            public long getItemId(int position) {
                // The position doubles as the id, and it is also what the click listener reports.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call builds a new TextView, with the icon drawn above the name; convertView
                // is not reused.
                TextView item = new TextView(context);
                item.setGravity(Gravity.CENTER);
                item.setCompoundDrawablesWithIntrinsicBounds(0, menuBeanList.get(position).icon, 0, 0);
                item.setText(menuBeanList.get(position).name);
                return item;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With keepOpen set, the menu stays up so several items can be tapped in turn.
                if (!keepOpen) {
                    dialog.dismiss();
                }
                onMenuClickListener.click(position);
            }
        });
    }

    /**
     * icon is a drawable resource id shown above the label, and name is the label's text.
     */
    public static class MenuBean {
        final int icon;
        final String name;
        final String tag;

        public MenuBean(int icon, String name, String tag) {
            this.icon = icon;
            this.name = name;
            this.tag = tag;
        }
    }

    public interface EditMethodLib {
        void edit(String title, String detail);
    }

    public interface OnMenuClickListener {
        void click(int position);
    }
}
