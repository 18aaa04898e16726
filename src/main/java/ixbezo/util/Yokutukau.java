/*
 * Holds only a sample main that prints an empty line.
 */
package ixbezo.util;

public class Yokutukau {

    //サンプル
    public static void main(String[] args) {
        System.out.println("");
    }
}
