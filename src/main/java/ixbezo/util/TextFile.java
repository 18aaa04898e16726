/*
 * Wraps one text file for reading and one for writing, opened through inOpen and outOpen and kept
 * in fields until the matching close call. The write methods go through the shared PrintStream and
 * the read methods through the shared BufferedReader, so each must follow its open call; called
 * first, they fail on the null field. Every failure is rethrown as a plain Exception with a fixed
 * message, dropping the original cause. main writes two lines and reads them back as a
 * demonstration.
 */
package ixbezo.util;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintStream;
import java.util.Vector;

//↓テキストファイル読み書きクラス
public class TextFile {

    /**
     * Underlying stream for the output file; p wraps it, so closing p also closes this stream.
     */
    protected FileOutputStream fill = null;
    protected PrintStream p = null;
    /**
     * Reader for the input file, shared by read, readAll and readAlls, so each call continues
     * where the previous one stopped.
     */
    protected BufferedReader br = null;

    public static void main(String args[]) {

        TextFile tf = new TextFile();

        try {
            System.out.println("test");
            tf.outOpen("test.txt");
            tf.writeN("試験書き込み改行なし_");
            tf.write("試験書き込み改行つき-");
            tf.write("2行目");
            tf.outClose();

        } catch (Exception e) {
            System.out.println("a");
        }

        try {
            tf.inOpen("test.txt");
            // readAll consumes the whole short file, so the following read hits end of input and
            // prints null.
            String s = tf.readAll();
            System.out.println(s);
            s = tf.read();
            System.out.println(s);
            tf.inClose();

        } catch (Exception e) {
        }
    }

    public String read() throws Exception {

        // Returns the next line without its terminator; at end of input it returns the four-letter
        // string null instead of a null reference, which readAlls relies on to stop.
        String line = null;

        try {
            line = br.readLine();
        } catch (Exception ex) {
            throw new Exception("文字が読めません");
        }
        if (line == null) {
            line = "null";
        }
        return line;
    }

    public void inOpen(String filename) throws Exception {

        try {
            // Opening again replaces br without closing the earlier reader.
            br = new BufferedReader(new FileReader(filename));

        } catch (Exception ex) {
            throw new Exception("読み込みファイルが開けません");
        }
    }

    public void inClose() throws Exception {
        try {
            br.close();

        } catch (Exception e) {
            throw new Exception("読み込みファイルが開けません");
        }
    }

    public void outClose() throws Exception {
        try {
            // Closing flushes buffered output first, so write errors raised by that flush are seen
            // by the checkError call below.
            p.close();

        } catch (Exception e) {
            throw new Exception("読み込みファイルが開けません");
        }
        // PrintStream keeps write errors in a flag instead of throwing
        if (p.checkError()) {
            throw new Exception("書き込めませんでした");
        }
    }

    public void outOpen(String filename) throws Exception {
        try {
            fill = new FileOutputStream(filename);
        } catch (Exception ex) {
            throw new Exception("書き込みファイルが開けません");
        }
        // PrintStream uses the platform charset and sets an error flag on write failures instead
        // of throwing; outClose checks it.
        p = new PrintStream(fill);

    }

    /**
     * Reads at most 10000 chars from the current position and returns them as read.
     */
    public String readAll() throws Exception {

        char stb[] = null;
        int i = 0;
        char stb2[] = null;
        stb = new char[10000];
        int tmpb = 0;
        int ii = 0;

        try {
            // Reads one char at a time, so i ends as the count stored; e.g. a 7-char file stops at
            // i = 7 on the -1 end marker, and a file over 10000 chars leaves the rest unread for
            // later calls.
            for (i = 0; i < 10000; i++) {
                tmpb = br.read();
                if (tmpb == -1) {
                    break;
                }
                stb[i] = (char) tmpb;
            }

            // Trims to the count actually read so the string has no trailing zero chars.
            stb2 = new char[i];
            for (ii = 0; ii < i; ii++) {
                stb2[ii] = stb[ii];
            }
        } catch (Exception ex) {
            throw new Exception("ファイルの中身を読めませんでした");
        }

        String line = new String(stb2);
        if (line == null) {
            return "null";
        }

        return line;
    }

    public void write(String s) throws Exception {
        try {
            // Appends s and the line separator; PrintStream does not throw on I/O errors, so
            // failures show up only in outClose.
            p.println(s);
        } catch (Exception ex) {
            throw new Exception("書き込めませんでした");
        }
    }

    public void writeN(String s) throws Exception {

        try {
            // Same as write but without a line break, so the next write continues on the same
            // line.
            p.print(s);
        } catch (Exception ex) {
            throw new Exception("書き込めませんでした");
        }
    }

    /**
     * Collects the remaining lines in order until read reports end of input; an input already at
     * its end yields an empty array.
     */
    public String[] readAlls() throws Exception {
        Vector v = new Vector();
        String tmps = "";
        boolean flug = true;
        do {
            try {
                tmps = read();
            } catch (Exception ex) {
                throw new Exception("書き込めませんでした");
            }
            if (tmps.equals("null")) {
                flug=false;
                break;
            }
            v.add(tmps);
        } while(flug);
        // Copies the raw Vector into a typed array, casting each element back to String.
        String[] s = new String[v.size()];
        for(int i = 0; i < s.length; i++){
            s[i] = (String) v.get(i);
        }
        return s;
    }
}
