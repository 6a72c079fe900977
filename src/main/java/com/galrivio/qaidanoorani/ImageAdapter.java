/*
 * Builds, for one chapter, an ordered table of drawable IDs and matching clip names, laid out in
 * rows of five with each row stored in reverse. It serves the IDs to a view as square ImageViews.
 * The chapter constructor fills mThumbIds, the static audios array and Chapter.arrays in step,
 * index for index, so other screens can find an image or its clip by the same position. Only that
 * constructor fills mThumbIds, which getCount and getView read.
 */
package com.galrivio.qaidanoorani;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

	Integer[] mThumbIds;

	/**
	 * Index just past the last full row, set while those rows are filled and then used to number
	 * the last row's images.
	 */
	int last_multiple5_image;

	public static Context mContext;
	List al = new ArrayList();
	private String chapterNo;
	/**
	 * Resource names that run parallel to mThumbIds and are read by position when a clip is
	 * played. Because the field is static, the chapter built most recently replaces any earlier
	 * one.
	 */
	public static String[] audios;

	public ImageAdapter(Context myContext) {
		mContext = myContext;
	}

	public ImageAdapter(Context myContext, String chapNo) {
		mContext = myContext;
		this.chapterNo = chapNo;
		callImageCount(this.chapterNo);
		Log.d("asd", "asd");

	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Fixed image counts for chapters 1 to 17. Any other number falls to the default and yields 0,
	 * which produces empty arrays.
	 */
	public int countImages(int chapterNo) {

		int size_c = 0;

		switch (chapterNo) {
		case 1:
			size_c = 30;
			break;
		case 2:
			size_c = 127;
			break;
		case 3:
			size_c = 14;
			break;
		case 4:

			size_c = 84;
			break;
		case 5:
			size_c = 84;
			break;
		case 6:
			size_c = 54;
			break;
		case 7:
			size_c = 33;
			break;
		case 8:
			size_c = 140;
			break;
		case 9:
			size_c = 101;
			break;
		case 10:
			size_c = 48;
			break;
		case 11:
			size_c = 147;
			break;
		case 12:
			size_c = 69;
			break;
		case 13:
			size_c = 62;
			break;
		case 14:
			size_c = 23;
			break;
		case 15:
			size_c = 10;
			break;
		case 16:
			size_c = 11;
			break;
		case 17:
			size_c = 41;
			break;

		default:
			break;
		}
		return size_c;
	}

	public void callImageCount(String chapNo) {

		// Throws NumberFormatException if chapNo is not a decimal integer.
		int chapterNo = Integer.parseInt(chapNo);
		int totalImages = countImages(chapterNo);
		int ch_Number = chapterNo;
		// For chapter 3, 14 images give no_of_Rows 2 and last_row_items 4.
		int no_of_Rows = totalImages / 5;

		int last_row_items = totalImages % 5;
		if (last_row_items == 0) {
			mThumbIds = new Integer[totalImages];
			audios = new String[totalImages];
			Chapter.arrays = new Integer[totalImages];
			int index = 0;
			for (int i = 0; i < no_of_Rows; i++) {
				// each row of five is stored in reverse order
				for (int j = ((i + 1) * 5); j >= ((i) * 5 + 1); j--) {
					// For chapter 1, indexes 0 to 4 get ch1_5 down to ch1_1, and index 5 starts
					// the next row with ch1_10.
					String imageName = "ch" + ch_Number + "_" + j;
					audios[index] = imageName;
					// getIdentifier returns 0 when no resource has that name, so a missing image
					// is stored as ID 0.
					int id = mContext.getResources().getIdentifier(
							"com.galrivio.qaidanoorani:drawable/" + imageName,
							null, null);
					mThumbIds[index] = id;
					Chapter.arrays[index] = id;
					index++;
				}
			}
		} else {
			// One extra row holds the remainder, so 14 images take 2 * 5 + 5 = 15 slots.
			int size_of_array = no_of_Rows * 5 + 5;

			mThumbIds = new Integer[size_of_array];

			audios = new String[size_of_array];

			Chapter.arrays = new Integer[size_of_array];

			int images_to_hide;

			int index = 0;
			for (int i = 0; i < no_of_Rows; i++) {

				for (int j = ((i + 1) * 5); j >= ((i) * 5 + 1); j--) {
					String imageName = "ch" + ch_Number + "_" + j;
					audios[index] = imageName;
					int id = mContext.getResources().getIdentifier(
							"com.galrivio.qaidanoorani:drawable/" + imageName,
							null, null);
					mThumbIds[index] = id;
					Chapter.arrays[index] = id;
					index++;
					last_multiple5_image = index;

				}
			}

			images_to_hide = 5 - last_row_items;

			// pad the incomplete last row with placeholder cells
			for (int i = 1; i <= images_to_hide; i++) {

				// Placeholders fill the first slots of the last row, where the missing higher
				// numbers would sit in a reversed row. Their clip name is "s".
				int id = mContext.getResources().getIdentifier(
						"com.cyberdesignz.nooraniqaida:drawable/2130837743",
						null, null);
				mThumbIds[index] = id;
				audios[index] = "s";
				Chapter.arrays[index] = id;
				index++;
			}

			// Runs last_row_items times and counts down. For 14 images this writes ch3_14, ch3_13,
			// ch3_12 and ch3_11 at indexes 11 to 14.
			for (int i = 0; i < 5 - images_to_hide; i++) {

				String imageName = "ch" + ch_Number + "_"
						+ (last_multiple5_image + last_row_items);
				audios[index] = imageName;
				int id = mContext.getResources().getIdentifier(
						"com.galrivio.qaidanoorani:drawable/" + imageName,
						null, null);
				mThumbIds[index] = id;
				Chapter.arrays[index] = id;

				last_row_items--;
				index++;
			}
		}

	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			// New cells are 85 by 85 pixels with 8 pixels of padding. A recycled convertView only
			// has its image replaced.
			imageView.setLayoutParams(new AbsListView.LayoutParams(85, 85));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setPadding(8, 8, 8, 8);
		} else {
			imageView = (ImageView) convertView;
		}

		imageView.setImageResource(mThumbIds[position]);
		return imageView;
	}

}
