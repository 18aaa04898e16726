/*
 * Tests the small helpers in ixbezo.util: time strings, folder listing, text and CSV files, string
 * splitting, sorting and waiting. Each test builds fresh objects, and its files live in a
 * TemporaryFolder that is removed after the test.
 */
package ixbezo.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void jikokuFormatsAndParses() {
        Jikoku j = new Jikoku();
        Calendar c = Calendar.getInstance();
        // Milliseconds stay as getInstance left them, but the expected strings stop at seconds.
        // The expected offsets are fixed at +09:00, while the calendar uses the JVM's default
        // zone.
        c.set(2009, Calendar.MAY, 22, 11, 6, 1);
        assertEquals("20090522110601", j.calendarToString1(c));
        assertEquals("2009/05/22 11:06:01", j.calendarToString3(c));
        assertEquals("2009-05-22T11:06:01+09:00", j.CalendarToString4(c));
        assertEquals("Fri, 22 May 2009 11:06:01+0900", j.CalendarToString5(c));

        assertEquals("20090522110601", j.calendarToString1(j.stringToCalendar1("20090522110601")));
        assertEquals("20090522111009", j.calendarToString1(j.stringToCalendar3("2009/05/22 11:10:09")));
        // 時刻が無ければ 00:00:00
        assertEquals("20090522000000", j.calendarToString1(j.stringToCalendar4("2009-05-22")));
        assertEquals("20090522111009", j.calendarToString1(j.stringToCalendar4("2009-05-22 11:10:09")));
    }

    @Test
    public void jikokuNow() {
        Jikoku j = new Jikoku();
        long now = System.currentTimeMillis();
        // Each round trip must land within 5 s of now, while stringNow2 is only checked to begin
        // with the current year.
        long t = j.stringToCalendar1(j.stringNow()).getTimeInMillis();
        assertTrue(Math.abs(t - now) < 5000);
        t = j.stringToCalendar3(j.stringNow3()).getTimeInMillis();
        assertTrue(Math.abs(t - now) < 5000);
        assertTrue(j.stringNow2().startsWith(Integer.toString(Calendar.getInstance().get(Calendar.YEAR))));
    }

    @Test
    public void dirListsMakesAndRenames() throws Exception {
        Dir d = new Dir();
        String root = tmp.getRoot().getPath();
        tmp.newFolder("a");
        tmp.newFile("x.txt");
        d.makeDir(root + "/b");
        assertTrue(new File(root, "b").isDirectory());

        // Only folders are listed, not x.txt. The order is not fixed, so both lists are sorted
        // before they are compared.
        String[] dirs = d.readDirs(root);
        Arrays.sort(dirs);
        assertArrayEquals(new String[] { "a", "b" }, dirs);
        dirs = d.readDirsFull(root);
        Arrays.sort(dirs);
        assertArrayEquals(new String[] { root + "/a", root + "/b" }, dirs);

        d.fileReName(root + "/x.txt", root + "/y.txt");
        assertArrayEquals(new String[] { "y.txt" }, d.readFiles(root));
        // 無いフォルダは空の一覧
        assertEquals(0, d.readDirs(root + "/none").length);
        assertEquals(0, d.readFiles(root + "/none").length);

        // This is a whole-second time, so file systems that keep only seconds still give back the
        // same stamp.
        long time = new SimpleDateFormat("yyyyMMddHHmmss").parse("20090522110601").getTime();
        new File(root, "y.txt").setLastModified(time);
        assertEquals("20090522110601", d.lastModified(root + "/y.txt"));
        assertEquals("2009/05/22 11:06:01", d.lastModified2(root + "/y.txt"));
        assertEquals(System.getProperty("user.dir"), d.userDir());
    }

    @Test
    public void textFileWritesAndReads() throws Exception {
        String f = tmp.newFile("t.txt").getPath();
        TextFile tf = new TextFile();
        tf.outOpen(f);
        tf.writeN("試験書き込み改行なし_");
        tf.write("試験書き込み改行つき-");
        tf.write("2行目");
        tf.outClose();

        tf.inOpen(f);
        assertEquals("試験書き込み改行なし_試験書き込み改行つき-", tf.read());
        assertEquals("2行目", tf.read());
        // Reading past the last line gives the four-letter string "null", not a null reference.
        assertEquals("null", tf.read());
        tf.inClose();

        String n = System.lineSeparator();
        tf.inOpen(f);
        // readAll ends every line with the platform line separator, the last line included.
        assertEquals("試験書き込み改行なし_試験書き込み改行つき-" + n + "2行目" + n, tf.readAll());
        tf.inClose();

        tf.inOpen(f);
        assertArrayEquals(new String[] { "試験書き込み改行なし_試験書き込み改行つき-", "2行目" }, tf.readAlls());
        tf.inClose();
    }

    private String csv(String text) throws Exception {
        File f = tmp.newFile();
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f.getPath();
    }

    /**
     * The 10 s timeout fails the test instead of letting a read that never ends hang the build.
     */
    @Test(timeout = 10000)
    public void readCsvFile() throws Exception {
        ReadCsvFile r = new ReadCsvFile();
        // With 3 columns asked for, the extra fourth cell i is dropped, and both rows count.
        assertTrue(r.read(3, csv("a,b,c\nf,g,h,i\n")));
        assertEquals(2, r.row);
        assertArrayEquals(new String[] { "a", "b", "c" }, r.data[0]);
        assertArrayEquals(new String[] { "f", "g", "h" }, r.data[1]);

        // 短い行があれば false、行はそのまま
        r = new ReadCsvFile();
        assertFalse(r.read(3, csv("a,b,c\nd,e\nf,g,h,i\n")));
        assertEquals(3, r.row);
        // The short row still counts toward row, and its missing third cell holds e, the last
        // value on that line.
        assertArrayEquals(new String[] { "d", "e", "e" }, r.data[1]);

        // 無いファイルは false で終わる
        assertFalse(new ReadCsvFile().read(3, tmp.getRoot().getPath() + "/none.csv"));
    }

    @Test
    public void getMojiretu() {
        GetMojiretu gm = new GetMojiretu();
        // Returns the text between the first two marks, so later marked text such as test2 is
        // ignored.
        assertEquals("test", gm.getMojiretu("#", "試験文字列#test#を取り出す#test2#あり"));
        assertNull(gm.getMojiretu("#", "印なし"));
        assertNull(gm.getMojiretu("#", "印が#一つ"));
        assertArrayEquals(new String[] { "色設定", "", "黒", "0" }, gm.getHairetuFromMojiretu(",", "色設定,,黒,0"));
        // Empty fields are kept, and the separator may be longer than one character.
        assertArrayEquals(new String[] { "a", "b" }, gm.getHairetuFromMojiretu("::", "a::b"));
    }

    @Test
    public void quickSortKeepsPairs() {
        int[] keys = { 10, 75, 24, 32, 98, 75, 11, 56, 31, 10, 75, 24 };
        int[][] rows = new int[keys.length][];
        for (int i = 0; i < keys.length; i++) {
            // The second column is key × 100 + index, so dividing by 100 gives back the key; for
            // example, 75 at index 5 gives 7505. A row split apart while sorting would fail the
            // check.
            rows[i] = new int[] { keys[i], keys[i] * 100 + i };
        }
        int[][] sorted = new QuickSort().sort2(rows);
        for (int i = 0; i < sorted.length; i++) {
            if (i > 0) {
                // Descending order: each key is no larger than the one before it.
                assertTrue(sorted[i - 1][0] >= sorted[i][0]);
            }
            assertEquals(sorted[i][0], sorted[i][1] / 100);
        }
    }

    @Test
    public void waitAtLeast() {
        Wait w = new Wait();
        long start = System.currentTimeMillis();
        w.waitmmSec(200);
        // Each wait must last at least the time asked for; no upper bound is checked.
        assertTrue(System.currentTimeMillis() - start >= 200);
        start = System.currentTimeMillis();
        w.waitSec(1);
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }
}
