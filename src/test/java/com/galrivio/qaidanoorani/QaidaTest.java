/*
 * Tests the reading path from Home through chapters to single pages. Home's seventeen chapter
 * images and IndexClass's first four buttons must start Chapter with chapterNo as a string.
 * Chapter's grid shows each row of five letters right to left, with blank padding cells.
 * IndividualPage must step through the letters in reading order, stop at both ends, respond to
 * flings, and play one letter's recitation at a time. The page helper keeps the last page's
 * controller so that a test can drive its lifecycle to the end.
 */
package com.galrivio.qaidanoorani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QaidaTest {

	@Before
	public void setUp() throws Exception {
		Launcher.host();
	}

	private Chapter chapter(String number) {
		Intent intent = new Intent().putExtra("chapterNo", number);
		return Robolectric.buildActivity(Chapter.class, intent).setup().visible().get();
	}

	private ActivityController<IndividualPage> pageController;

	/** The page that a tap on the chapter's cell opens. */
	private IndividualPage page(Chapter chapter, int cell) {
		GridView grid = chapter.findViewById(R.id.gridview);
		// The intent that the tap starts is read from the chapter and used to build the page, so
		// the page gets exactly the extras that Chapter sent.
		grid.performItemClick(grid.getChildAt(cell), cell, 0);
		Intent intent = shadowOf(chapter).getNextStartedActivity();
		pageController = Robolectric.buildActivity(IndividualPage.class, intent).setup().visible();
		return pageController.get();
	}

	private static String shown(IndividualPage page) {
		ImageView image = page.findViewById(R.id.iv_mains_image);
		// Maps the drawable back to its resource entry name, so the assertions compare names such
		// as ch3_9 instead of integer ids.
		int id = shadowOf(image.getDrawable()).getCreatedFromResId();
		return page.getResources().getResourceEntryName(id);
	}

	@Test
	public void homeOpensEachChapterAndShowsTheInstructions() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		int[] chapters = {R.id.iv_main_chapter1, R.id.iv_main_chapter2, R.id.iv_main_chapter3, R.id.iv_main_chapter4,
				R.id.iv_main_chapter5, R.id.iv_main_chapter6, R.id.iv_main_chapter7, R.id.iv_main_chapter8,
				R.id.iv_main_chapter9, R.id.iv_main_chapter10, R.id.iv_main_chapter11, R.id.iv_main_chapter12,
				R.id.iv_main_chapter13, R.id.iv_main_chapter14, R.id.iv_main_chapter15, R.id.iv_main_chapter16,
				R.id.iv_main_chapter17};
		for (int i = 0; i < chapters.length; i++) {
			home.findViewById(chapters[i]).performClick();
			Intent opened = shadowOf(home).getNextStartedActivity();
			assertEquals(Chapter.class.getName(), opened.getComponent().getClassName());
			// Chapter numbers are one-based strings: the first image sends "1" and the seventeenth
			// sends "17".
			assertEquals(String.valueOf(i + 1), opened.getStringExtra("chapterNo"));
		}

		View instruction = home.findViewById(R.id.iv_main_instruction);
		home.findViewById(R.id.tv_main_instruction).performClick();
		assertEquals(View.VISIBLE, instruction.getVisibility());
		home.findViewById(R.id.tv_main_instruction).performClick();
		assertEquals(View.GONE, instruction.getVisibility());

		home.findViewById(R.id.button2).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void indexClassOpensTheFirstFourChapters() {
		IndexClass index = Robolectric.buildActivity(IndexClass.class).setup().get();
		// The buttons are reached by position, as the first four children of the root view inside
		// android.R.id.content.
		ViewGroup buttons = (ViewGroup) ((ViewGroup) index.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < 4; i++) {
			buttons.getChildAt(i).performClick();
			assertEquals(String.valueOf(i + 1), shadowOf(index).getNextStartedActivity().getStringExtra("chapterNo"));
		}
	}

	@Test
	public void chapterShowsReversedRowsWithBlankPadding() {
		Chapter chapter = chapter("3");
		assertEquals("Chapter No.3", ((TextView) chapter.findViewById(R.id.textView2)).getText().toString());
		GridView grid = chapter.findViewById(R.id.gridview);
		// Chapter 3 has fourteen letters in rows of five, and each row is reversed: letters 1 to 5
		// show as 5 down to 1, and 6 to 10 as 10 down to 6. The last row has only four letters, so
		// one blank cell comes first and 14 down to 11 fill the rest, fifteen cells in all.
		String[] cells = {"ch3_5", "ch3_4", "ch3_3", "ch3_2", "ch3_1", "ch3_10", "ch3_9", "ch3_8", "ch3_7", "ch3_6",
				null, "ch3_14", "ch3_13", "ch3_12", "ch3_11"};
		assertEquals(cells.length, grid.getAdapter().getCount());
		for (int i = 0; i < cells.length; i++) {
			ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
			if (cells[i] == null)
				assertNull(cell.getDrawable());
			else
				assertEquals(chapter.getResources().getIdentifier(cells[i], "drawable", chapter.getPackageName()), shadowOf(cell.getDrawable()).getCreatedFromResId());
		}

		// Tapping the blank cell at position 10 must start nothing.
		grid.performItemClick(grid.getChildAt(10), 10, 0);
		assertNull(shadowOf(chapter).getNextStartedActivity());
		// Cell 6 is the second cell of the second reversed row, which holds letter 9.
		IndividualPage page = page(chapter, 6);
		assertEquals("ch3_9", shown(page));
	}

	@Test
	public void bannerOpensTheSiteAndCrossHidesItAndBackAndIndexClose() {
		Chapter chapter = chapter("1");
		chapter.findViewById(R.id.iv_chapter_add).performClick();
		Intent site = shadowOf(chapter).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(Uri.parse("http://www.academy.example/"), site.getData());

		chapter.findViewById(R.id.iv_chapter_cross).performClick();
		assertEquals(View.GONE, chapter.findViewById(R.id.iv_chapter_add).getVisibility());
		assertEquals(View.GONE, chapter.findViewById(R.id.iv_chapter_cross).getVisibility());

		chapter.findViewById(R.id.button2).performClick();
		assertTrue(chapter.isFinishing());
		Chapter other = chapter("1");
		other.findViewById(R.id.button1).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void forwardAndBackWalkTheReadingOrderAndStopAtTheEnds() {
		// Cell 4 is the last cell of the first reversed row, so the page opens on letter 1.
		IndividualPage page = page(chapter("3"), 4);
		String[] order = {"ch3_1", "ch3_2", "ch3_3", "ch3_4", "ch3_5", "ch3_6", "ch3_7", "ch3_8", "ch3_9", "ch3_10",
				"ch3_11", "ch3_12", "ch3_13", "ch3_14"};
		assertEquals(order[0], shown(page));
		for (int i = 1; i < order.length; i++) {
			page.findViewById(R.id.imageButton2).performClick();
			assertEquals(order[i], shown(page));
		}
		// The padding cell before ch3_14 ends the walk.
		page.findViewById(R.id.imageButton2).performClick();
		assertEquals("ch3_14", shown(page));
		for (int i = order.length - 2; i >= 0; i--) {
			page.findViewById(R.id.button2).performClick();
			assertEquals(order[i], shown(page));
		}
		page.findViewById(R.id.button2).performClick();
		assertEquals("ch3_1", shown(page));
	}

	@Test
	public void forwardStopsAtTheLastLetterOfAFullChapter() {
		// Chapter 15 has ten letters in two full rows. Cell 9 is the last cell of the second
		// reversed row, which is letter 6, and forward stops at letter 10 without meeting any
		// padding.
		IndividualPage page = page(chapter("15"), 9);
		assertEquals("ch15_6", shown(page));
		for (int i = 7; i <= 10; i++) {
			page.findViewById(R.id.imageButton2).performClick();
			assertEquals("ch15_" + i, shown(page));
		}
		page.findViewById(R.id.imageButton2).performClick();
		assertEquals("ch15_10", shown(page));
	}

	private static void fling(IndividualPage page, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		// Three touch events at the same height make a horizontal drag. The next test shows that a
		// left-to-right fling moves forward and a right-to-left fling moves back.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	@Test
	public void flingsStepForwardAndBack() {
		IndividualPage page = page(chapter("3"), 4);
		fling(page, 100, 400);
		assertEquals("ch3_2", shown(page));
		fling(page, 400, 100);
		assertEquals("ch3_1", shown(page));
	}

	@Test
	public void recitationPlaysTheCurrentLetterOnceAndChapterButtonStopsIt() {
		IndividualPage page = page(chapter("3"), 4);
		page.findViewById(R.id.imageButton2).performClick();
		page.findViewById(R.id.imageButton3).performClick();
		// The page's iqra player is read directly. After the first tap it must be playing the raw
		// resource named after the current letter, ch3_2.
		MediaPlayer playing = page.iqra;
		assertTrue(playing.isPlaying());
		assertEquals(page.getResources().getIdentifier("ch3_2", "raw", page.getPackageName()),
				shadowOf(playing).getSourceResId());

		page.findViewById(R.id.imageButton3).performClick();
		// A second tap while the clip is still playing must keep the same player rather than start
		// another.
		assertSame(playing, page.iqra);

		// After three seconds of main-looper time, the next tap must build a new player, and the
		// earlier one must be in END, the state a released player reaches.
		shadowOf(page.getMainLooper()).idleFor(Duration.ofSeconds(3));
		page.findViewById(R.id.imageButton3).performClick();
		assertTrue(page.iqra != playing && page.iqra.isPlaying());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());

		page.findViewById(R.id.button1).performClick();
		assertTrue(!page.iqra.isPlaying() && page.isFinishing());
		// Taking the page through the rest of its lifecycle must release the current player as
		// well.
		pageController.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(page.iqra).getState());
	}
}
