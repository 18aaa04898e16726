/*
 * Busy-waits by polling the wall clock through Calendar until the requested time has passed; main
 * demonstrates both waits with printed messages around them.
 */
package ixbezo.util;

import java.util.Calendar;

public class Wait {
	
	public static void main(String[] args){
		
		Wait w = new Wait();
		
		System.out.println("10\u9058\u8c9e\uff7e\ufffd\u25a0");
		w.waitSec(10);
		System.out.println("10\u9058\u5824\uff75\u7881\u2103");
		
		
		System.out.println("1000mm\u9058\u8c9e\uff7e\ufffd\u25a0");
		w.waitmmSec(1000);
		System.out.println("1000mm\u9058\u5824\uff75\u7881\u2103");
		
	}
	
	//  ↓秒指定大きな遅れ
	public void waitSec(int sec){
		Calendar c = Calendar.getInstance();
		long starttime = c.getTime().getTime();
		long endtime = 0;
		// E.g. sec = 10 gives 10000 ms; zero or a negative value skips the loop, so the method
		// returns at once.
		long waittime=sec*1000;

		while( waittime > endtime ) {

			c = Calendar.getInstance();

			endtime = c.getTime().getTime() - starttime;

			// Empty spin loop between clock reads; the thread stays busy rather than sleeping.
			for (int i = 0; i < 100000; i++);
		}
		
		c=null;
		
	}
	
	// ミリ秒指定の待ち
	public void waitmmSec(int mmsec){
		Calendar c = Calendar.getInstance();
		long starttime = c.getTime().getTime();
		long endtime = 0;
		// Unlike waitSec, the argument is used directly as milliseconds.
		long waittime=mmsec;

		while( waittime > endtime ) {

			c = Calendar.getInstance();

			endtime = c.getTime().getTime() - starttime;

			for (int i = 0; i < 100000; i++);
		}
		
		c=null;
		
	}
	
}
