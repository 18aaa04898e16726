/*
 * File-system helpers list the subfolders or the plain files of one folder, build full paths,
 * rename files, create a folder and format a file's last-modified time through Jikoku. readDirs
 * and readFiles work the same way: they list the folder's entries, then test each entry by joining
 * the folder and name with a separator chosen from the os.name property. A folder that does not
 * exist gives an empty array, and an exception while listing or testing gives null. main is a
 * demonstration run.
 */
package ixbezo.util;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

//--------------------------------------------------
//
//　ディレクトリ操作クラス
//
//--------------------------------------------------

public class Dir {

	public static void main(String[] args){
		String[] data=null;

		Dir t=new Dir();

		String dir="D:\\work\\htdocs5\\zasou2\\zimg";

		System.out.println("フォルダ "+dir+" 内のフォルダ一覧");
		data=t.readDirs(dir);
		// The result of readDirs is replaced straight away by the full-path version, so only
		// readDirsFull's output is printed.
		data=t.readDirsFull(dir);
		for(int i=0;i<data.length;i++){
			System.out.println(data[i]+"  ");
		}

		System.out.println("フォルダ "+dir+" 内のファイル一覧");
		data=t.readFiles(dir);
		for(int i=0;i<data.length;i++){
			System.out.print(data[i]+"  ");
		}

		dir=t.userDir();
		System.out.println("このプログラムの実行フォルダ :"+dir);
		System.out.println("フォルダ "+dir+" 内のファイル一覧");
		data=t.readFiles(dir);
		for(int i=0;i<data.length;i++){
			System.out.print(data[i]+"  ");
		}

		TextFile tf=new TextFile();
		try{
			tf.outOpen("test.txt");
			tf.write(dir);
			tf.outClose();
		}catch(Exception e){
			System.out.println("a");

		}




		t.fileReName("test.txt","seikou.txt");




	}


	public void fileReName(String orgname, String newname) {

		File orgfile=new File(orgname);
		// Names are resolved against the working directory. renameTo reports success through its
		// boolean return, which this method does not pass on.
		orgfile.renameTo(new File(newname));


	}


	//このプログラムの実行フォルダ情報の取得
	public String userDir(){

		// This is the folder the JVM was started from, which all the relative paths such as ./data
		// depend on.
		return System.getProperty("user.dir");

	}


	//ファイルの最終更新時刻
	public String lastModified(String filename){

		String lastmodified=null;

		//最終更新日時を取得したい対象のファイル
		File f;

		f=new File(filename);

		Jikoku j=new Jikoku();
		Calendar c=Calendar.getInstance();

		// File.lastModified gives 0 for a file that does not exist, so such a name yields the time
		// of the 1970 epoch.
		Date d=new Date(f.lastModified());
		c.setTime(d);
		lastmodified=j.calendarToString1(c);

		return lastmodified;
	}



	//ファイルの最終更新時刻
	public String lastModified2(String filename){

		String lastmodified=null;

		//最終更新日時を取得したい対象のファイル
		File f;

		f=new File(filename);

		Jikoku j=new Jikoku();
		Calendar c=Calendar.getInstance();

		Date d=new Date(f.lastModified());
		c.setTime(d);
		// This is the same as lastModified except for the format: it uses Jikoku's
		// calendarToString3 instead of calendarToString1.
		lastmodified=j.calendarToString3(c);

		return lastmodified;
	}










	//フォルダ内のフォルダ一覧取得
	public String[] readDirs(String dirs){

		File dirtmp=null;
		String[] ls=null;


		Vector vtmp=new Vector();

		String dr="\\";
		String osname = System.getProperty("os.name");

		if((osname.indexOf("Windows"))>=0){
			osname="Windows";
		}else if((osname.indexOf("Linux"))>=0){
			osname="Linux";
		}else if((osname.indexOf("Mac"))>=0){
			osname="Mac";
		}

		// Only an os.name containing "Linux" switches the separator to "/". Windows, Mac and every
		// other system keep the backslash.
		if(osname.equals("Windows")){
			dr="\\";
		}
		if(osname.equals("Linux")){
			dr="/";
		}


		try{
			dirtmp = new File(dirs);

			//対象の子ファイル、フォルダリスト
			ls=dirtmp.list();
			//フォルダが無ければ空の一覧
			if(ls==null){
				ls=new String[0];
			}

		}catch(Exception e){
			System.err.println("Error");
			// Returning null here differs from the empty array given for a missing folder, so
			// callers see the two cases differently.
			return null;
		}

		for(int i=0;i<ls.length;i++){

			try{
				// Each entry is rebuilt from the folder and the separator, because list() returns
				// bare names and isDirectory needs a path.
				dirtmp=new File(dirs+dr+ls[i]);
				if(dirtmp.isDirectory()){
					vtmp.addElement(ls[i]);
				}
			}catch(Exception e){
				System.err.println("Error");
				return null;
			}



		}

		String[] data=new String[vtmp.size()];
		for(int k=0;k<vtmp.size();k++){
			data[k]=(String)vtmp.get(k);
		}



		return data;
	}



	//フォルダ内のフォルダ一覧取得　（フルパスver)
	public String[] readDirsFull(String dirs){

		String dr="\\";

		String[] data=readDirs(dirs);

		String osname = System.getProperty("os.name");

		if((osname.indexOf("Windows"))>=0){
			osname="Windows";
		}else if((osname.indexOf("Linux"))>=0){
			osname="Linux";
		}else if((osname.indexOf("Mac"))>=0){
			osname="Mac";
		}

		if(osname.equals("Windows")){
			dr="\\";
		}
		if(osname.equals("Linux")){
			dr="/";
		}



		for(int i=0;i<data.length;i++){

			// The separator is the same OS-chosen one, so on Windows the folder "C:\\a" with child
			// "b" becomes "C:\\a\\b".
			data[i]=dirs+dr+data[i];

		}



		return data;
	}






	//フォルダ内のファイル一覧取得
	public String[] readFiles(String dirs){

		File dirtmp=null;
		String[] ls=null;


		Vector vtmp=new Vector();

		String dr="\\";
		String osname = System.getProperty("os.name");

		if((osname.indexOf("Windows"))>=0){
			osname="Windows";
		}else if((osname.indexOf("Linux"))>=0){
			osname="Linux";
		}else if((osname.indexOf("Mac"))>=0){
			osname="Mac";
		}

		if(osname.equals("Windows")){
			dr="\\";
		}
		if(osname.equals("Linux")){
			dr="/";
		}


		try{
			dirtmp = new File(dirs);

			//対象の子ファイル、フォルダリスト
			ls=dirtmp.list();
			//フォルダが無ければ空の一覧
			if(ls==null){
				ls=new String[0];
			}

		}catch(Exception e){
			System.err.println("Error");
			return null;
		}

		for(int i=0;i<ls.length;i++){

			try{
				dirtmp=new File(dirs+dr+ls[i]);
				if(dirtmp.isFile()){
					vtmp.addElement(ls[i]);
				}
			}catch(Exception e){
				System.err.println("Error");
				return null;
			}



		}

		String[] data=new String[vtmp.size()];
		for(int k=0;k<vtmp.size();k++){
			data[k]=(String)vtmp.get(k);
		}



		return data;
	}









	public void makeDir(String dir){

		File newdir=new File(dir);
		// mkdir creates just this one folder: the parent must already exist, and an existing
		// folder is left unchanged.
		newdir.mkdir();

	}










}
