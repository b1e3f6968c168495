/*
 * Robolectric tests drive MainActivity's tip list the way a user would. They seed the tip table
 * through TipBeanSqlUtil, start the screen, click views and fill the latest dialog, then check the
 * stored rows, the list adapter, toasts and started activities. launch must run first in each
 * test, since view, row and list read the activity it stores. The dialog helpers always look at
 * the most recent dialog, so each step has to open its dialog right before reading it.
 */
package com.privolor.screentip;

import static com.privolor.screentip.TestUtil.assertStarted;
import static com.privolor.screentip.TestUtil.click;
import static com.privolor.screentip.TestUtil.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.maple.filepickerlibrary.FilePickerActivity;
import com.privolor.screentip.Activity.LanActivity;
import com.privolor.screentip.Activity.MainActivity;
import com.privolor.screentip.Bean.TipBean;
import com.privolor.screentip.Bean.TipBeanSqlUtil;
import com.privolor.screentip.Util.DataUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * The path is relative to the working directory; this folder holds the Word files for the
     * import test.
     */
    private static final String FIXTURES = "src/test/resources/fixtures";
    private ActivityController<MainActivity> mController;
    private MainActivity mMain;

    /**
     * Takes an even number of strings as title and detail pairs. Pair i gets tipID "id"+i and sort
     * i; three pairs get sorts 0, 2 and 4, so the list shows them in argument order.
     */
    private MainActivity launch(String... titleDetailPairs) {
        for (int i = 0; i < titleDetailPairs.length; i += 2) {
            TipBeanSqlUtil.getInstance().add(new TipBean(null, "id" + i, titleDetailPairs[i], titleDetailPairs[i + 1], i, "", 0, false));
        }
        // setup takes the activity through create, start and resume, so both fragments are
        // attached before any view lookup.
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        return mMain = mController.get();
    }

    private <T extends View> T view(int id) {
        return (T) mMain.findViewById(id);
    }

    private <T extends View> T dialogView(int id) {
        return (T) ShadowDialog.getLatestDialog().findViewById(id);
    }

    private ListView list() {
        return view(R.id.id_listview);
    }

    /**
     * Builds a fresh row from the adapter without a convertView, so it reflects the adapter's
     * current data even before layout.
     */
    private View row(int position) {
        return list().getAdapter().getView(position, null, list());
    }

    /**
     * Types into the open edit dialog and presses its confirm button, which hands both texts to
     * the list's listener.
     */
    private void fillAndConfirm(String title, String detail) {
        ((EditText) dialogView(R.id.id_edit_title)).setText(title);
        ((EditText) dialogView(R.id.id_edit_detail)).setText(detail);
        dialogView(R.id.id_sure).performClick();
    }

    private List<TipBean> tips() {
        return TipBeanSqlUtil.getInstance().searchAll();
    }

    @Test
    public void inputAddsATipAfterTheOthersButNotWithAnEmptyTitle() {
        launch();
        assertEquals(View.VISIBLE, view(R.id.id_empty).getVisibility());
        click(view(R.id.id_add_input));
        assertEquals(mMain.getString(R.string.sd04), ((TextView) dialogView(R.id.id_title)).getText().toString());
        // The empty title is confirmed, but the count check below shows nothing is stored.
        fillAndConfirm("", "no title");
        assertEquals(0, tips().size());
        for (String title : new String[]{"First", "Second"}) {
            click(view(R.id.id_add_input));
            fillAndConfirm(title, title + " text");
        }
        assertEquals(mMain.getString(R.string.sd05), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.id_empty).getVisibility());
        // Row 1 holds the second tip added, so new tips go after older ones.
        assertEquals("Second", ((TextView) row(1).findViewById(R.id.id_title)).getText().toString());
    }

    /** Picks the file through the picker, as MainActivity receives it; returns the import dialog's fields. */
    private String importFile(int button, File source) throws Exception {
        // Both files are placed in external storage, which the picker lists; the count of 1 below
        // proves the pdf file is filtered out.
        File root = Environment.getExternalStorageDirectory();
        Files.copy(source.toPath(), new File(root, source.getName()).toPath());
        new File(root, "other.pdf").createNewFile();
        click(view(button));
        ShadowActivity.IntentForResult pick = shadowOf(mMain).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        ListView files = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, files.getCount());
        files.performItemClick(null, 0, 0);
        // Hands the picker's result to MainActivity, which passes it on to both fragments.
        shadowOf(mMain).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals(mMain.getString(R.string.sd11), ((TextView) dialogView(R.id.id_title)).getText().toString());
        String fields = ((EditText) dialogView(R.id.id_edit_title)).getText() + "|" + ((EditText) dialogView(R.id.id_edit_detail)).getText();
        dialogView(R.id.id_sure).performClick();
        // Removing the copy keeps a second import in the same test down to one listed file.
        new File(root, source.getName()).delete();
        // trim drops whitespace only at the ends; the .doc check strips all whitespace itself.
        return fields.trim();
    }

    @Test
    public void txtImportFillsTheDialogAndAdds() throws Exception {
        launch();
        File txt = new File("target/plan.txt");
        // The title comes from the file name without its ending, here plan, and the text is the
        // whole file decoded as UTF-8, line break included.
        Files.write(txt.toPath(), "第一段\n第二段".getBytes("UTF-8"));
        assertEquals("plan|第一段\n第二段", importFile(R.id.id_add_txt, txt));
        assertEquals("plan", tips().get(0).getTipTitle());
    }

    @Test
    public void wordImportReadsDocAndDocx() throws Exception {
        launch();
        // All whitespace is removed before comparing the .doc result.
        assertEquals("speech|早上好这是Word提词。", importFile(R.id.id_add_word, new File(FIXTURES, "speech.doc")).replaceAll("\\s", ""));
        assertEquals("notes|Docx开场白", importFile(R.id.id_add_word, new File(FIXTURES, "notes.docx")));
        assertEquals(2, tips().size());
    }

    @Test
    public void searchMatchesTitleOrDetailAndHighlightsTheTitle() {
        // The filter "ap" matches apple pie by its title and grape juice by its text, so 2 of 3
        // rows remain. The title match is tinted 0xFFFF0000 over exactly "ap".
        launch("apple pie", "sweet", "Banana", "grape juice", "cherry", "red");
        EditText search = view(R.id.id_search_edit);
        search.setText("ap");
        assertEquals(2, list().getAdapter().getCount());
        Spanned title = (Spanned) ((TextView) row(0).findViewById(R.id.id_title)).getText();
        ForegroundColorSpan red = title.getSpans(0, title.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xFFFF0000, red.getForegroundColor());
        assertEquals("ap", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString());
        assertEquals(View.VISIBLE, view(R.id.id_clear).getVisibility());
        // Clearing brings back all three rows and hides the clear button again.
        click(view(R.id.id_clear));
        assertEquals("", search.getText().toString());
        assertEquals(3, list().getAdapter().getCount());
        assertEquals(View.GONE, view(R.id.id_clear).getVisibility());
    }

    /**
     * Opens the row's more menu and taps grid item item; in these tests 0 edits, 1 plays and 2
     * asks to delete.
     */
    private void menu(int row, int item) {
        click(row(row).findViewById(R.id.id_more));
        GridView grid = dialogView(R.id.id_grid);
        grid.performItemClick(null, item, item);
    }

    @Test
    public void rowPlaysAndMoreEditsPlaysAndDeletes() throws Exception {
        launch("Intro", "Hello all", "Outro", "Bye");
        // Tapping a row starts the reader with that tip as the current one.
        click(row(1));
        assertStarted(LanActivity.class, nextStarted());
        assertEquals("Bye", DataUtil.nowDetail);
        menu(0, 0);
        assertEquals("Hello all", ((EditText) dialogView(R.id.id_edit_detail)).getText().toString());
        fillAndConfirm("Opening", "Hello everyone");
        assertEquals(mMain.getString(R.string.sd07), ShadowToast.getTextOfLatestToast());
        // Still two rows: the edit replaced the tip rather than adding a copy.
        assertEquals(2, tips().size());
        assertEquals("Hello everyone", tips().get(0).getTipDetail());
        menu(0, 1);
        assertStarted(LanActivity.class, nextStarted());
        assertEquals("Opening", DataUtil.nowTitle);
        menu(0, 2);
        // The first button declines, so both tips remain.
        dialogView(R.id.id_first).performClick();
        assertEquals(2, tips().size());
        menu(0, 2);
        // The second button confirms, removing Opening and leaving Outro.
        dialogView(R.id.id_second).performClick();
        assertEquals(1, tips().size());
        assertEquals("Outro", tips().get(0).getTipTitle());
    }

    @Test
    public void aRecreatedMainScreenKeepsOneListThatShowsAndAdds() {
        launch("Intro", "Hello all");
        // Keeps the fragment from before recreation, to check it has left EventBus.
        Object old = mMain.getSupportFragmentManager().getFragments().get(0);
        mController.recreate();
        mMain = mController.get();
        // The old fragment must have unregistered, or events would still reach a destroyed screen.
        assertFalse(EventBus.getDefault().isRegistered(old));
        // Two children, one home and one settings fragment, with none added twice on recreation.
        assertEquals(2, ((ViewGroup) view(R.id.id_container)).getChildCount());
        assertEquals("Intro", ((TextView) row(0).findViewById(R.id.id_title)).getText().toString());
        click(view(R.id.id_add_input));
        fillAndConfirm("Outro", "Bye");
        assertEquals(2, tips().size());
    }
}
