/*
 * Loads a comma-separated text file into a row-by-column String table held in the public fields
 * row, col and data, which read() overwrites. Each line supplies exactly col fields to one list,
 * and the table is then filled from that list in order. read() returns false, after printing a
 * message, when any line has too few fields.
 */
package ixbezo.util;

import java.util.Vector;

public class ReadCsvFile {
    public int row = 0;
    public int col = 0;
    public String[][] data = null;

    public static void main(String argv[]) {
        ReadCsvFile rcf = new ReadCsvFile();
        rcf.read(3, "Z:\\work\\java\\test.csv");
        for (int ii = 0; ii < rcf.row; ii++) {
            for (int i = 0; i < rcf.col; i++) {
                System.out.print(rcf.data[ii][i] + "  ");
            }
            System.out.println("");
        }
    }

    public boolean read(int scol, String filename) {
        Vector memtmp = new Vector();
        boolean b = true;
        String stmp = " ";
        int errnos = 0;

        col = scol;
        TextFile t = new TextFile();
        try {
            t.inOpen(filename);
        } catch (Exception e) {
            // with no file, read() would throw every time and the loop below would never end
            return false;
        }
        try {
            stmp = t.read();
        } catch (Exception e) {
        }
        while (!stmp.equals("null")) {
            for (int i = 0; i < col; i++) {
                String stmp2;
                try {
                    stmp2 = stmp.substring(0, stmp.indexOf(","));
                } catch (Exception e) {
                    stmp2 = stmp;
                }
                memtmp.addElement(stmp2);
                stmp = stmp.substring(stmp.indexOf(",") + 1);
                if (stmp.indexOf(",") == -1) {
                    errnos++;
                }
            }
            // a short line leaves fewer commas, so its count passes 2
            if (errnos > 2) {
                b = false;
            }
            try {
                stmp = t.read();
            } catch (Exception e) {
            }
            errnos = 0;
        }
        // Every line adds exactly col entries, so this division is exact. A col of 0 makes it
        // throw ArithmeticException.
        row = (memtmp.size() / col);
        data = new String[row][col];
        int iii = -1;

        for (int ii = 0; ii < row; ii++) {
            for (int i = 0; i < col; i++) {
                iii++;
                data[ii][i] = (String) memtmp.get(iii);
            }
        }
        try {
            t.inClose();
        } catch (Exception e) {
        }
        if (!b) {
            System.out.println("err");
        }
        return b;
    }
}
