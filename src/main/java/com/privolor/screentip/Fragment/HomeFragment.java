/*
 * Shows the stored tips in a list with a live search, and adds tips that are typed into a dialog
 * or read from a picked txt, doc or docx file. onResume and each add, edit or delete go through
 * showListView, which reloads every tip from TipBeanSqlUtil and gives the ListView a fresh
 * NoteAdapter. A picked file comes back in onActivityResult, is read into text and is posted as a
 * FileBean on EventBus. onMessageEvent receives it on the main thread and opens the same edit
 * dialog used for typed tips, whose confirm calls addBean. The fragment's text watcher and the
 * adapter share the search text in mSearchName.
 */
package com.privolor.screentip.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privolor.screentip.Activity.LanActivity;
import com.privolor.screentip.Bean.FileBean;
import com.privolor.screentip.Bean.TipBean;
import com.privolor.screentip.Bean.TipBeanSqlUtil;
import com.privolor.screentip.R;
import com.privolor.screentip.Util.DataUtil;
import com.privolor.screentip.Util.EditDialogUtil;
import com.privolor.screentip.Util.FileUtils;
import com.privolor.screentip.Util.JumpActivityUtils;
import com.privolor.screentip.Util.LayoutDialogUtil;
import com.privolor.screentip.Util.TimeUtils;
import com.privolor.screentip.Util.ToastUtil;
import com.lmiot.tiblebarlibrary.LmiotTitleBar;
import com.maple.filepickerlibrary.FilePicker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the host Context in mContext, for dialogs, adapter inflation and activity jumps. It comes
 * from the one-argument constructor and again from onAttach, so a fragment that the system
 * recreates through the no-argument constructor has it too.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {
    private Activity mActivity;
    private Context mContext;


    @SuppressLint("ValidFragment")
    public HomeFragment() {
    }

    /**
     * A fragment recreated by the system through the empty constructor gets mContext in onAttach.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    /**
     * Returns the Activity stored by onAttach, which is null before attach; it is the host passed
     * to the file picker.
     */
    public Activity getMyActivity() {
        return mActivity;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        // EventBus refuses to register the same subscriber twice, so the check guards a repeated
        // onCreateView; the unregister in onDestroyView pairs with this.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // setEdit must run after ButterKnife.bind, because it uses mIdSearchEdit and mIdClear.
        setTitle();
        setEdit();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made while another screen was on top show up here.
        showListView();
    }

    private void showListView() {
        // Clearing the search box first means the list below starts unfiltered, and the watcher
        // leaves mSearchName empty, so no row title is highlighted.
        mIdSearchEdit.setText("");
        mTipBeanList = TipBeanSqlUtil.getInstance().searchAll();
        // An empty table shows the mIdEmpty placeholder, which is hidden again as soon as one tip
        // exists.
        if (mTipBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
        }
        mNoteAdapter = new NoteAdapter(mTipBeanList);
        mIdListview.setAdapter(mNoteAdapter);
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new LmiotTitleBar.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onBackClick(View view) {

            }
        });
    }


    /**
     * Handles the four views that the binder wires to this method. The two file buttons differ
     * only in file types and share one request code, so onActivityResult tells them apart by the
     * ending of the file name.
     */
    @OnClick({R.id.id_add_input, R.id.id_add_txt, R.id.id_add_word, R.id.id_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_add_input:
                EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_question_layout, getString(R.string.sd04), "", "", new EditDialogUtil.EditMethodLib() {
                    @Override
                    public void edit(String title, String detail) {
                        // An empty title cancels the add, while an empty detail is accepted.
                        if (!TextUtils.isEmpty(title)) {
                            addBean(title, detail);
                        }
                    }
                });
                break;
            case R.id.id_add_txt:
                // onActivityResult reads the picked file from the result extras selectPath and
                // selectFileName.
                FilePicker.from(getMyActivity())
                        .chooseForBrowser()
                        .setMaxCount(1)
                        .setFileTypes("txt")
                        .requestCode(REQUESTCODE_FROM_ACTIVITY)
                        .start();
                break;
            case R.id.id_add_word:
                FilePicker.from(getMyActivity())
                        .chooseForBrowser()
                        .setMaxCount(1)
                        .setFileTypes("doc", "docx")
                        .requestCode(REQUESTCODE_FROM_ACTIVITY)
                        .start();
                break;
            case R.id.id_clear:
                mIdSearchEdit.setText("");
                break;
        }
    }

    private void addBean(String title, String detail) {
        // The new tip gets a fresh ID from TimeUtils.createID, and one of its arguments is the
        // count of stored tips plus one (4 when three tips exist); showListView then reloads so
        // the tip appears.
        TipBeanSqlUtil.getInstance().add(new TipBean(null, TimeUtils.createID(), title, detail, TipBeanSqlUtil.getInstance().searchAll().size() + 1, "", TimeUtils.getCurrentDateInt(), false));
        ToastUtil.success(getString(R.string.sd05));
        showListView();
    }

    @Bind(R.id.id_title_bar)
    LmiotTitleBar mIdTitleBar;
    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;
    @Bind(R.id.id_search_edit)
    EditText mIdSearchEdit;
    @Bind(R.id.id_clear)
    ImageView mIdClear;
    @Bind(R.id.id_search_layout)
    CardView mIdSearchLayout;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    @Bind(R.id.id_drawerlayout)
    LinearLayout mIdDrawerlayout;
    @Bind(R.id.id_main_layout)
    RelativeLayout mIdMainLayout;
    @Bind(R.id.id_add_input)
    LinearLayout mIdAddInput;
    @Bind(R.id.id_add_txt)
    LinearLayout mIdAddTxt;
    @Bind(R.id.id_add_word)
    LinearLayout mIdAddWord;
    /**
     * Holds the full list last loaded by showListView; searches filter this list in memory and
     * never query the database.
     */
    private List<TipBean> mTipBeanList;
    /**
     * Holds the current search text, written by the watcher and by NoteAdapter.setData and read by
     * getView for highlighting; null or empty means no filter.
     */
    private String mSearchName;

    private void setEdit() {
        //添加搜索监听
        mIdSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                mSearchName = charSequence.toString();
                // Empty text restores the full list and turns off highlighting by passing null.
                if (TextUtils.isEmpty(mSearchName)) {
                    mIdClear.setVisibility(View.GONE);
                    if (mNoteAdapter != null) {
                        mNoteAdapter.setData(mTipBeanList, null);
                    }
                } else {
                    mIdClear.setVisibility(View.VISIBLE);
                    List<TipBean> arrayList = new ArrayList<>();
                    // Matching is a case-sensitive substring test on title or detail, so "abc"
                    // matches the title "xabcx" but not "ABC". When no tips are loaded, the
                    // adapter keeps its current data.
                    if (mTipBeanList != null && mTipBeanList.size() > 0) {
                        for (TipBean tipBean : mTipBeanList) {
                            if (tipBean.getTipTitle().contains(mSearchName) || tipBean.getTipDetail().contains(mSearchName)) {
                                arrayList.add(tipBean);
                            }
                        }
                        if (mNoteAdapter != null) {
                            mNoteAdapter.setData(arrayList, mSearchName);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Replaced by showListView on each reload; it stays null until the first onResume, which is
     * why the watcher checks it before use.
     */
    private NoteAdapter mNoteAdapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, and unregistering stops onMessageEvent, undoing what
        // onCreateView set up.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Backs the ListView with a list that setData can swap. Each row shows a title, opens
     * LanActivity on tap and offers edit, play and delete from its more button.
     */
    private class NoteAdapter extends BaseAdapter {

        private List<TipBean> mList;

        public NoteAdapter(List<TipBean> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row instead of using the passed view, so the listeners
            // below always capture the TipBean at position i.
            View inflateView = View.inflate(mContext, R.layout.item_reply, null);
            TextView titleView = inflateView.findViewById(R.id.id_title);
            ImageView playView = inflateView.findViewById(R.id.id_play);
            ImageView moreView = inflateView.findViewById(R.id.id_more);
            final TipBean tipBean = mList.get(i);
            String tipTitle = tipBean.getTipTitle();
            if (TextUtils.isEmpty(mSearchName)) {
                titleView.setText(tipTitle);
            } else {
                // Every occurrence of the search text is wrapped in a red font tag and the result
                // is rendered as HTML, so searching "ab" in "abcab" shows two red parts. Only the
                // title is highlighted, even when the match was in the detail.
                String highlighted = tipTitle.replace(mSearchName, "<font color='#FF0000'>" + mSearchName + "</font>");
                titleView.setText(Html.fromHtml(highlighted));
            }
            //视图处理
            inflateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tip reaches LanActivity through the static DataUtil fields rather than
                    // Intent extras, so these fields must be set before the jump.
                    DataUtil.nowTitle = tipBean.getTipTitle();
                    DataUtil.nowDetail = tipBean.getTipDetail();
                    JumpActivityUtils.JumpToActivity(mContext, LanActivity.class);
                }
            });
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<EditDialogUtil.MenuBean> menuBeanList = new ArrayList<>();
                    menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.scene_edit, "重新编辑", ""));
                    menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.scene_play, "立即播放", ""));
                    menuBeanList.add(new EditDialogUtil.MenuBean(R.drawable.scene_del, "删除该条", ""));
                    // Menu positions follow the order of menuBeanList: 0 is edit, 1 is play and 2
                    // is delete.
                    EditDialogUtil.getInstance().buttomMenuDialog(mContext, 4, menuBeanList, new EditDialogUtil.OnMenuClickListener() {
                        @Override
                        public void click(int position) {
                            switch (position) {
                                case 0: //重新编辑
                                    EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_question_layout, getString(R.string.sd06), tipBean.getTipTitle(), tipBean.getTipDetail(), new EditDialogUtil.EditMethodLib() {
                                        @Override
                                        public void edit(String title, String detail) {
                                            if (!TextUtils.isEmpty(title)) {
                                                // The same bean object is changed and passed to add
                                                // with its existing ID, and showListView then
                                                // reloads from the database.
                                                tipBean.setTipTitle(title);
                                                tipBean.setTipDetail(detail);
                                                TipBeanSqlUtil.getInstance().add(tipBean);
                                                showListView();
                                                ToastUtil.success(getString(R.string.sd07));
                                            }
                                        }
                                    });
                                    break;
                                case 1:
                                    DataUtil.nowTitle = tipBean.getTipTitle();
                                    DataUtil.nowDetail = tipBean.getTipDetail();
                                    JumpActivityUtils.JumpToActivity(mContext, LanActivity.class);
                                    //立即播放
                                    break;
                                case 2: //删除该条
                                    LayoutDialogUtil.showSureDialog(mContext, getString(R.string.sd08), getString(R.string.sd09), true, false, getString(R.string.cancel),
                                            getString(R.string.sure), new LayoutDialogUtil.OnResultClickListener() {
                                                @Override
                                                public void result(boolean isSure) {
                                                    // true comes from the second button, sure, which confirms deletion.
                                                    if (isSure) {
                                                        try {
                                                            // If deletion throws, the error is only printed and
                                                            // the list is not reloaded.
                                                            TipBeanSqlUtil.getInstance().delByID(tipBean.getTipID());
                                                            showListView();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }, false);
                                    break;

                            }
                        }
                    }, false, false);
                }
            });
            return inflateView;
        }

        /**
         * getItem and getItemId return fixed values; rows are read from mList by position in
         * getView.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        public void setData(List<TipBean> searchList, String searchName) {
            this.mList = searchList;
            // Writes the fragment's mSearchName, which getView reads; notifyDataSetChanged then
            // redraws the rows with the new list and highlight.
            mSearchName = searchName;
            notifyDataSetChanged();
        }
    }


    final int REQUESTCODE_FROM_ACTIVITY = 1000;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result carrying the picker's request code is handled here; every
        // result still goes to super afterwards.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_FROM_ACTIVITY) {
                String filePath = data.getStringExtra("selectPath");
                String fileName = data.getStringExtra("selectFileName");
                if (!TextUtils.isEmpty(filePath)) {
                    // The endings are tested in the order txt, doc, docx. "notes.docx" does not
                    // end with "doc", so it reaches the third branch and becomes the title
                    // "notes". Any other ending does nothing.
                    if (fileName.endsWith("txt")) {
                        String s = FileUtils.ReadTxtFile(filePath);
                        // replace removes every ".txt", so "a.txt" becomes "a".
                        fileName = fileName.replace(".txt", "");
                        EventBus.getDefault().post(new FileBean(fileName, s));
                    } else if (fileName.endsWith("doc")) {

                        try {
                            String s = doc2String(new File(filePath));
                            fileName = fileName.replace(".doc", "");
                            EventBus.getDefault().post(new FileBean(fileName, s));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.err(getString(R.string.sd10));
                        }
                    } else if (fileName.endsWith("docx")) {

                        try {
                            String s = docx2String(new File(filePath));
                            fileName = fileName.replace(".docx", "");
                            EventBus.getDefault().post(new FileBean(fileName, s));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.err(getString(R.string.sd10));
                        }
                    }
                } else {
                    ToastUtil.err(getString(R.string.sd10));
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Parses a docx with XWPFDocument and returns all of its text from XWPFWordExtractor; any read
     * or parse failure is thrown to the caller.
     */
    public static String docx2String(File file) throws IOException {
        // The stream is closed also when the document cannot be parsed and the exception goes on
        // to the caller.
        InputStream in = new FileInputStream(file.getAbsolutePath());
        String text;
        try {
            XWPFDocument xwpf = new XWPFDocument(in);
            XWPFWordExtractor extractor = new XWPFWordExtractor(xwpf);
            text = extractor.getText();
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    /**
     * Reads the paragraphs of a binary doc through POIFSFileSystem and WordExtractor and joins
     * them in order, with no separator added between them.
     */
    public static String doc2String(File file) {
        StringBuffer s = new StringBuffer();

        WordExtractor ex = null;
        try {
            POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(file));
            ex = new WordExtractor(fs);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When opening the file fails, ex is still null here, so the NullPointerException goes to
        // the caller's catch in onActivityResult, which tells the user.
        String[] paragraphs = ex.getParagraphText();

        for (String value : paragraphs) {
            s.append(value);
        }
        return s.toString();
    }

    /**
     * Delivery on the main thread lets the dialog be shown straight from the event. The file name
     * and text prefill the title and detail, and confirming with a non-empty title stores the tip
     * through addBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FileBean event) {
        EditDialogUtil.getInstance().editLib(mContext, R.layout.dialog_question_layout, getString(R.string.sd11), event.getName(), event.getDetail(), new EditDialogUtil.EditMethodLib() {
            @Override
            public void edit(String title, String detail) {
                if (!TextUtils.isEmpty(title)) {
                    addBean(title, detail);
                }
            }
        });
    }
}
