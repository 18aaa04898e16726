/*
 * Sorts an array of two-column int rows in descending order of column 0, moving column 1 with its
 * key. Each range is split around its average key rather than around a pivot element. Rows above
 * the average are copied to the front of the range through the shared tmp/tmp2 buffers, the rest
 * to the back, and each part is sorted recursively. Ranges of at most five rows go to a bubble
 * sort.
 */
package ixbezo.util;

public class QuickSort {
    private int[][] test = {
        {10,10},
        {75,75},
        {24,24},
        {32,32},
        {98,98},
        {75,75},
        {11,11},
        {56,56},
        {31,31},
        {10,10},
        {75,75},
        {24,24},
        {32,32},
        {98,98},
        {75,75},
        {11,11},
        {56,56},
        {31,31}
    };

    // work buffers used while partitioning
    private int[] tmp = null;
    /**
     * These buffers only grow. As instance fields, they are shared by every sort call on the same
     * instance.
     */
    private int[] tmp2 = null;

    public static void main(String[] argv){
        QuickSort qs = new QuickSort();

        int[][] kekka = qs.sort2(qs.test);

        for(int i = 0; i < kekka.length; i++){
            System.out.println((i+1)+":"+kekka[i][0]+":"+kekka[i][1]);
        }
    }

    public int[][] sort2(int[][] array){
        return sort(array, 0, array.length-1);
    }

    public int[][] sort(int[][] array, int min, int max) {
        // max - min < 5 means at most five rows. An empty array gives max = -1, and the bubble
        // sort loops then do nothing.
        if(max - min < 5) {
            bsort(array, min, max);
            return array;
        }

        if(tmp == null || tmp.length < array.length){
            tmp = new int[array.length];
            tmp2 = new int[array.length];
        }

        float m = average(array, min, max);
        int largeCount = 0 ;
        int smallCount = 0;
        // With keys 10,75,24,32,98,75 the average is 314/6 ≈ 52.3. So 75,98,75 fill the front, and
        // 10,24,32 are written from the back, which reverses their order.
        for(int i = min ; i <= max ; i++) {
            if(array[i][0] > m){
               tmp[min+largeCount] = array[i][0];
               tmp2[min+largeCount] = array[i][1];
               largeCount++;
            } else {
               tmp[max-smallCount] = array[i][0];
               tmp2[max-smallCount] = array[i][1];
               smallCount++;
            }
        }
        // nothing above the average: the keys cannot be split further
        if(largeCount == 0) {
            // Without this return, the second recursive call would receive the whole range again
            // and recurse without end. tmp is not copied back in this case.
            bsort(array, min, max);
            return array;
        }
        for(int i = min ; i <= max ; i++) {
            array[i][0] = tmp[i];
            array[i][1] = tmp2[i];
        }
        // sort the part above the average
        sort(array, min, min+largeCount-1);
        // sort the rest
        sort(array, max-smallCount+1, max);
        return array;
    }

    /**
     * Each pass moves the smallest remaining key to the end of the range, so the inner bound
     * shrinks by one per pass. Only strictly smaller keys are swapped, so equal keys keep their
     * order.
     */
    private static void bsort(int[][] array, int min, int max) {
        // bubble sort, descending by column 0
       for ( int i = min; i < max; i++ ) {
            for ( int j = min; j < max - (i-min); j++ ) {
                if ( array[j][0] < array[j+1][0] ) {
                 // swap both columns
                 int tmp=array[j][0];
                 int tmp2=array[j][1];

                 array[j][0] = array[j + 1][0];
                 array[j+1][0] = tmp;

                 array[j][1] = array[j + 1][1];
                 array[j+1][1] = tmp2;
             }
            }
        }
    }

    /**
     * Mean of column 0 over min..max. When called from sort the range holds at least six rows, so
     * the divisor is not zero there.
     */
    public static float average(int[][] array, int min, int max){
        float sum = 0;
        for(int i = min ; i <= max ; i++) {
            sum += array[i][0];
        }
        return sum/(max - min +1);
    }
}
