/*
 * Checks DailyDao against the Robolectric application's database, with every test running between
 * open(), which calls openDatabase, and close(). One test checks the defaults of a new puzzle row
 * and that inserting the same key again leaves its progress and hints alone. The other checks that
 * letters read back as null until some are stored, and how blanks come back.
 */
package com.ZenveVo.TTSTekaTekiSilangOffline2019.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyDaoTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own DAO and its own
     * open and close.
     */
    private final DailyDao dao = new DailyDao(RuntimeEnvironment.getApplication());

    @Before
    public void open() {
        dao.openDatabase();
    }

    @After
    public void close() {
        dao.close();
    }

    @Test
    public void aPuzzleRowIsAddedOnceAndStartsFresh() {
        // A new row starts with percent 0, hint1 off and hint2 at 100, as the next three asserts
        // show.
        dao.insertRow("TTS#1");
        assertEquals(0, dao.getPercent("TTS#1"));
        assertEquals(100, dao.getHint2("TTS#1"));
        assertFalse(dao.isHint1("TTS#1"));
        dao.updatePercent("TTS#1", 40);
        dao.setHint1("TTS#1", true);
        dao.setHint2("TTS#1", 60);
        dao.insertRow("TTS#1"); // opening the puzzle again keeps its progress
        assertEquals(40, dao.getPercent("TTS#1"));
        assertTrue(dao.isHint1("TTS#1"));
        assertEquals(60, dao.getHint2("TTS#1"));
    }

    @Test
    public void lettersAreNullUntilStoredAndBlanksComeBackAsSpaces() {
        dao.insertRow("TTSHARIAN#1");
        assertNull(dao.getRowCharacters("TTSHARIAN#1"));
        assertNull(dao.getRowCharacters("TTSHARIAN#2")); // no row at all
        // A null and a space are both stored, and both read back as ' ', so a caller cannot tell
        // them apart.
        dao.setRowCharacters("TTSHARIAN#1", new Character[]{'A', null, ' ', 'B'});
        assertArrayEquals(new Character[]{'A', ' ', ' ', 'B'}, dao.getRowCharacters("TTSHARIAN#1"));
    }
}
