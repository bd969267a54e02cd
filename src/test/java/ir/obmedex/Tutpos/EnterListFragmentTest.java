/*
 * Tests the item-list screen reached from the order tab's add button: product suggestions, adding
 * rows, editing and deleting a row, and saving the list into the app preferences. Helpers type
 * into the search and count fields, tap the add button, and read rows back from the RecyclerView.
 * Row taps and dialog buttons are followed by idling the main looper, so that posted updates land
 * before the asserts.
 */
package ir.obmedex.Tutpos;

import static ir.obmedex.Tutpos.Screens.click;
import static ir.obmedex.Tutpos.Screens.prefs;
import static ir.obmedex.Tutpos.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.obmedex.Tutpos.Activitys.MainActivity;
import ir.obmedex.Tutpos.Fragments.ListFragmenFragment;

@RunWith(RobolectricTestRunner.class)
public class EnterListFragmentTest {
    private static final String SAFFRON = "زعفران سرگل";
    private static final String NABAT = "نبات چوبی زرد";

    /** The item list screen, opened from the order form as a person does. */
    private static MainActivity openItemList() {
        MainActivity activity = Screens.startOnTab(0);
        click(activity, R.id.addcorp);
        return activity;
    }

    private static void add(MainActivity activity, String name, String count) {
        ((TextView) activity.findViewById(R.id.corp_search)).setText(name);
        ((TextView) activity.findViewById(R.id.corp_count)).setText(count);
        click(activity, R.id.addcorptolist);
    }

    private static RecyclerView rows(MainActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.corp_recycler);
        // The recycler is measured and laid out here so that getChildCount and getChildAt see
        // bound row views.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        return recycler;
    }

    private static String rowText(MainActivity activity, int position) {
        // Row text is the name, a dash, the count and the kilo suffix with a trailing space. For
        // example, SAFFRON with a count of 2 reads SAFFRON + " - 2 کیلو ".
        return ((TextView) rows(activity).getChildAt(position).findViewById(R.id.corpname)).getText().toString();
    }

    private static void tapRow(MainActivity activity, int position, int button) {
        rows(activity).getChildAt(position).findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void suggestsProductsAndAddsRows() {
        MainActivity activity = openItemList();
        AutoCompleteTextView search = activity.findViewById(R.id.corp_search);
        boolean suggested = false;
        // The search field's adapter holds the suggestions, and the loop only needs SAFFRON to
        // appear somewhere in it.
        for (int i = 0; i < search.getAdapter().getCount(); i++) {
            suggested |= SAFFRON.equals(search.getAdapter().getItem(i));
        }
        assertTrue(suggested);

        add(activity, SAFFRON, "2");
        // The padded name still shows as plain NABAT in row 1, so surrounding spaces are trimmed
        // before the row is stored.
        add(activity, " " + NABAT + " ", "3");
        assertEquals(2, rows(activity).getChildCount());
        assertEquals(SAFFRON + " - 2 کیلو ", rowText(activity, 0));
        assertEquals(NABAT + " - 3 کیلو ", rowText(activity, 1));
        // Both input fields are empty again after a successful add.
        assertEquals("", search.getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.corp_count)).getText().toString());
    }

    @Test
    public void emptyCountAddsNothing() {
        MainActivity activity = openItemList();
        // A blank count is rejected with the empty-input toast and a decimal count with the
        // invalid-value toast, and neither adds a row.
        add(activity, SAFFRON, " ");
        assertEquals("مقدار یا نام محصول نباید خالی باشد", ShadowToast.getTextOfLatestToast());
        add(activity, SAFFRON, "2.5");
        assertEquals("مقدار نامعتبر است", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity).getChildCount());
    }

    @Test
    public void editSetsNewCountAndRejectsEmpty() {
        MainActivity activity = openItemList();
        add(activity, SAFFRON, "2");
        tapRow(activity, 0, R.id.corpedit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(SAFFRON, ((TextView) dialog.findViewById(R.id.corpname_ed)).getText().toString());
        EditText count = dialog.findViewById(R.id.corpcount_ed);
        assertEquals("2", count.getText().toString());

        // An empty count and 99999999999, which is larger than Integer.MAX_VALUE (2147483647),
        // both set the field error and keep the dialog open.
        count.setText("");
        dialog.findViewById(R.id.corp_ed).performClick();
        assertEquals("Enter a valid count", count.getError().toString());
        count.setText("99999999999");
        dialog.findViewById(R.id.corp_ed).performClick();
        assertEquals("Enter a valid count", count.getError().toString());
        assertTrue(dialog.isShowing());

        // A valid count closes the dialog, and once the looper runs the row shows 5.
        count.setText("5");
        dialog.findViewById(R.id.corp_ed).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(SAFFRON + " - 5 کیلو ", rowText(activity, 0));
    }

    @Test
    public void deleteRemovesOnlyThatRow() {
        MainActivity activity = openItemList();
        add(activity, SAFFRON, "2");
        add(activity, NABAT, "3");
        // Deleting row 0 leaves NABAT as the only row, now at position 0.
        tapRow(activity, 0, R.id.corpdelet);
        assertEquals(1, rows(activity).getChildCount());
        assertEquals(NABAT + " - 3 کیلو ", rowText(activity, 0));
    }

    @Test
    public void saveWritesBeforeEarlierBatchAndReturns() {
        MainActivity activity = openItemList();
        // Saving an empty list writes nothing, so the corpList key stays absent.
        click(activity, R.id.lastsave);
        assertNull(prefs().getString("corpList", null));
        // Save returns to the order form, so the add button has to be tapped again to reopen the
        // list.
        click(activity, R.id.addcorp);
        add(activity, SAFFRON, "2");
        click(activity, R.id.lastsave);
        assertEquals(SAFFRON + " - 2 کیلو \n", prefs().getString("corpList", null));
        assertTrue(shown(activity) instanceof ListFragmenFragment);

        click(activity, R.id.addcorp);
        add(activity, NABAT, "1");
        add(activity, SAFFRON, "4");
        click(activity, R.id.lastsave);
        // The second save puts the new batch first, then a blank line, then the earlier text.
        // Within a batch, rows keep the order they were added in and each ends with a newline.
        assertEquals(NABAT + " - 1 کیلو \n" + SAFFRON + " - 4 کیلو \n\n" + SAFFRON + " - 2 کیلو \n",
                prefs().getString("corpList", null));
        assertTrue(shown(activity) instanceof ListFragmenFragment);
    }
}
