/*
 * String helpers extract the text between the first two occurrences of a marker, or split text at
 * a delimiter into an array. Both match the marker as plain text, not as a regular expression.
 * main is a demonstration run.
 */
package ixbezo.util;

import java.util.Vector;

//文字切り出しクラス

public class GetMojiretu {


	public static void main(String[] args){

		//--------------------------------------------
		//
		//	文字列の取得
		GetMojiretu gm=new GetMojiretu();

		String tmps=gm.getMojiretu("#","試験文字列#test#を取り出す#test2#あり");
		System.out.println(tmps);


		//--------------------------------------------
		//
		//	区切り文字で区切られた文字列を配列にする

		String[] tmps2=gm.getHairetuFromMojiretu(",","試験文字列,,,test,を取り出す,test2,あり");
		tmps2=gm.getHairetuFromMojiretu(",","色設定,5,4,黒,0,0,0,赤,255,0,0,青,0,0,255,緑,0,255,0,灰,120,120,120");
		for(int i=0;i<tmps2.length;i++){
			System.out.println(tmps2[i]);
		}

		String[][] iro={
				{"黒","0","0","0"},
				{"赤","255","0","0"},
				{"青","0","0","255"},
				{"緑","0","緑255","0"},
				{"灰","120","120","120"}};


		// This prints "5 4 緑255": the number of rows, the number of columns in the first row, and
		// the third cell of the fourth row.
		System.out.println(iro.length+" "+iro[0].length+" "+iro[3][2]);

	}


	//--------------------------------------------
	//
	//	文字列の取得

	public String getMojiretu(String kakomi,String mojiretu){

		String s=null;

		if(mojiretu==null){
			return null;
		}

		// A missing marker gives null, just like a missing closing marker further down.
		if(mojiretu.indexOf(kakomi)==-1){
			return s;
		}else{
			// "#", "a#b#c" gives "b"; "##", "a##b##c" gives "b".
			s=mojiretu.substring(mojiretu.indexOf(kakomi)+kakomi.length());
			//閉じる印が無ければ null
			if(s.indexOf(kakomi)==-1){
				return null;
			}
			s=s.substring(0,s.indexOf(kakomi));
			return s;
		}
	}


	//--------------------------------------------
	//
	//	区切り文字で区切られた文字列を配列にする

	public String[] getHairetuFromMojiretu(String kugirimoji,String mojiretu){

		//取り出した文字列を入れるVector
		Vector memtmp=new Vector();

		String[] s=null;

		String tmps=mojiretu; //対象の文字列
		String tmps2="";

		// Each pass cuts off the text before the next delimiter and continues after it, so the
		// delimiter is matched literally. Empty fields are kept: for example, "a,,b," gives "a",
		// "", "b" and then "".
		while(tmps.indexOf(kugirimoji)>-1){
			tmps2=tmps.substring(0,tmps.indexOf(kugirimoji));
			memtmp.addElement(tmps2);

			//対象の文字列の更新
			tmps=tmps.substring(tmps.indexOf(kugirimoji)+kugirimoji.length());
		}

		// The text after the last delimiter is always added, even when it is empty. Text with no
		// delimiter at all therefore comes back as a single element.
		memtmp.addElement(tmps);

		if(memtmp.size()==0){
			s=null;
			return s;

		}else{
			s=new String[memtmp.size()];
		}

		for(int i=0;i<memtmp.size();i++){
			s[i]=(String)memtmp.get(i);
		}
		return s;


	}


}
