package com.quadevik.shared;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quadevik.sortUtil.SectionAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The letter index of the city/brand lists: initials come from the pinyin of the Chinese names,
 * and a letter leads to the first name that starts with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinyinSortTest {

	@Test
	public void sectionsAreSortedPinyinInitialsAndLeadToFirstMatch() {
		ArrayList<String> cities = new ArrayList<String>(Arrays.asList("北京", "上海", "宝马", "杭州", "A4L"));
		SectionAdapter adapter = new SectionAdapter(RuntimeEnvironment.getApplication(), cities);

		assertArrayEquals(new char[] { 'A', 'B', 'H', 'S' }, adapter.getSectionChars());
		assertEquals(0, adapter.getPositionForSection('B'));
		assertEquals(3, adapter.getPositionForSection('H'));
		assertEquals(-1, adapter.getPositionForSection('Z'));
		assertEquals(0, adapter.getPositionForSection('#'));
	}
}
