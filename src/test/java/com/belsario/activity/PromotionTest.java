/*
 * Robolectric tests of the promotion screen that is opened from the main screen's bottom bar.
 * Saving a phone number moves the view pager to its second page and fetches a count for that
 * number. The tests expect a number to reach the MyPromotion_phone preferences only when its count
 * arrives. Both tests read that preference through saved(). The second test checks that destroying
 * the activity before the answer arrives leaves the preference unset.
 */
package com.belsario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melnedor.fragments.POQDMyPromotionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class PromotionTest extends NewsTestBase {

	/**
	 * Clicks the bottom-bar button on the main activity, then hands the main activity and the
	 * expected class to follow to get the promotion activity.
	 */
	private static POQDRecommendedActivity promotion(POQDMainActivity main) {
		main.findViewById(R.id.activity_main_layout_bottom_recommended).performClick();
		return follow(main, POQDRecommendedActivity.class);
	}

	/**
	 * Preferences are opened in mode 0 (private). A null result means no number was ever stored,
	 * which the first checks and leaveBeforeTheAnswer both expect.
	 */
	private static String saved() {
		return app().getSharedPreferences("MyPromotion_phone", 0).getString("userPhoneNum", null);
	}

	/** Promotion: empty field, a known number saved with its count, an unknown one not saved, share, next opening. */
	@Test
	public void saveNumber() {
		POQDMainActivity main = open(POQDMainActivity.class);
		POQDRecommendedActivity screen = promotion(main);
		// The fragment is taken from the activity's mOnMainListener field, so this cast only holds
		// while that listener is the promotion fragment.
		POQDMyPromotionFragment mine = (POQDMyPromotionFragment) screen.mOnMainListener;
		settle();
		assertEquals("the empty saved number is not sent", "", mine.Num);
		assertEquals("the empty saved number gets no count", "", mine.fragment_mypromotion_layout_textView_my_phone_access_num.getText().toString());
		assertNull(saved());
		EditText number = (EditText) screen.findViewById(R.id.fragment_promotion_layout_editText);
		// Saving with an empty field must toast a prompt and keep the pager on page 0.
		screen.findViewById(R.id.fragment_promotion_layout_save_button).performClick();
		assertEquals("请输入手机号码", lastToast());
		assertEquals(0, screen.mViewPager.getCurrentItem());

		number.setText("13800000001");
		screen.findViewById(R.id.fragment_promotion_layout_save_button).performClick();
		assertEquals(1, screen.mViewPager.getCurrentItem());
		assertEquals("13800000001", mine.fragment_mypromotion_layout_textView_telephone.getText().toString());
		// The count arrives asynchronously, so the test waits for the text instead of asserting at
		// once; for 13800000001 it is 2.
		waitFor("the count", () -> mine.fragment_mypromotion_layout_textView_my_phone_access_num.getText().toString().equals("2"));
		assertEquals("13800000001", saved());
		screen.findViewById(R.id.fragment_mypromotion_layout_textView_edit_telephone_button).performClick();
		assertEquals(0, screen.mViewPager.getCurrentItem());

		number.setText("13900000009");
		screen.findViewById(R.id.fragment_promotion_layout_save_button).performClick();
		assertEquals("13900000009", mine.fragment_mypromotion_layout_textView_telephone.getText().toString());
		// For the unknown number, Num becomes "0", but the count view keeps the earlier "2" and
		// the preference keeps the first number.
		waitFor("the answer for the unknown number", () -> mine.Num.equals("0"));
		assertEquals("an unknown number shows no count", "2", mine.fragment_mypromotion_layout_textView_my_phone_access_num.getText().toString());
		assertEquals("an unknown number is not saved", "13800000001", saved());

		// Opening the screen again from the same main activity gives a new fragment, which must
		// load the saved number and its count by itself.
		POQDRecommendedActivity next = promotion(main);
		POQDMyPromotionFragment shown = (POQDMyPromotionFragment) next.mOnMainListener;
		waitFor("the count of the saved number", () -> shown.Num.length() > 0);
		assertEquals("13800000001", shown.fragment_mypromotion_layout_textView_telephone.getText().toString());
		assertEquals("2", shown.fragment_mypromotion_layout_textView_my_phone_access_num.getText().toString());
		shown.fragment_mypromotion_layout_share_RelativeLayout.performClick();
		// Sharing starts a chooser; its inner intent, under EXTRA_INTENT, carries text that
		// contains the saved number.
		Intent chooser = shadowOf(next).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("13800000001"));
	}

	/** Leaving the screen before the answer for a new number arrives. */
	@Test
	public void leaveBeforeTheAnswer() {
		// The activity is built directly with setup() instead of through the main screen, so no
		// saved number exists before the click.
		ActivityController<POQDRecommendedActivity> screen = Robolectric.buildActivity(POQDRecommendedActivity.class).setup();
		((EditText) screen.get().findViewById(R.id.fragment_promotion_layout_editText)).setText("13800000001");
		screen.get().findViewById(R.id.fragment_promotion_layout_save_button).performClick();
		// Destroying the activity right after the click and then settling lets any late answer
		// arrive after it is gone; the number must still not be saved.
		screen.pause().stop().destroy();
		settle();
		assertNull("not saved", saved());
	}
}
