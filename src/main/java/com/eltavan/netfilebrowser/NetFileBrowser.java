/*
 * Lists the files of a mounted network share directory in a paged grid, filters them by media
 * type, and hands a chosen file to another app. onCreate starts a repeating timer whose ticks
 * reach a handler on the UI thread; on the second tick the timer and any progress dialog are
 * cancelled and the mount root is loaded. Each load goes through toGetFileGrid, then fillNameList,
 * which sorts entries into five lists, then loadFilesByType, which picks one list by the type
 * flag, cuts out the current page and binds it with selection and click listeners. Key presses
 * change the page, the filter or the directory and reload through the same path, sharing
 * currentPath, currentPage, totalPages, currentList and selectSave.
 */
package com.eltavan.netfilebrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.eltavan.netfilebrowser.smbmnt.SmbClientMnt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class NetFileBrowser extends Activity {
	private static final String TAG="NetFileBrowser";
	
	/******************UI*******************/
	private TextView curPath=null;
	/******************Smb*******************/
	private SmbClientMnt MntInfo=null;
	/******************列表相关*******************/
	private GridView fileBrowser=null;
	/**
	 * Root of the browse tree: child paths are built by appending "/name" to it, going up compares
	 * against this exact string to decide whether to show a parent entry, and onDestroy unmounts
	 * it.
	 */
	private String mountPath="/mnt/NetShareDirs"; 
	/**
	 * Absolute path of the directory on screen; opening a child appends "/" and its name, going up
	 * cuts at the last "/".
	 */
	private String currentPath=null;
	/**
	 * Rebuilt on every directory load: fileList gets every recognised entry, and each of the four
	 * lists below gets all directories plus one media type, with directory entries shared as the
	 * same objects.
	 */
	private ArrayList<FileAndType> fileList  = null;
	private ArrayList<FileAndType> movList  = null;
	private ArrayList<FileAndType> musicList  = null;
	private ArrayList<FileAndType> picList  = null;
	private ArrayList<FileAndType> txtList  = null;
	/******************文件类型相关*******************/
	private TextView curType=null;
	/**
	 * Which list is shown: 0 all, 1 video, 2 audio, 3 picture, 4 text; the type key cycles it
	 * through these values.
	 */
	private int sel_filetype_flag=0;

	/**
	 * Refers to one of the five lists, not a copy, so an index into it names the same entry
	 * fillNameList stored.
	 */
	private ArrayList<FileAndType> currentList  = null;
	/**
	 * Position within the current page (0 to 17) of the last selected cell, read by onKeyDown to
	 * detect row and page edges.
	 */
	private int selectSave=0;
	/**
	 * Ceiling of list size over perPageCount; zero when the shown list is empty.
	 */
	private int totalPages=0;
    /**
     * One-based; page p holds list indices (p-1)*18 up to p*18-1.
     */
    private int currentPage=1;
    /**
     * The D-pad handling treats a page as three rows of six, so positions 5, 11 and 17 end a row
     * and 0, 6 and 12 start one.
     */
    private int perPageCount=18;
    private ProgressDialog progressDialog=null;
    private Timer searchTimer=null;
    /**
     * Ticks seen from searchTimer; reset to 0 once it reaches 2.
     */
    private int searchCount=0;

    /**
     * One grid entry: its name and a type code, 0 for directories and the parent item, 1 to 4 for
     * the media types; names that match no type are never stored, so -1 does not reach the lists.
     */
    public class FileAndType
	{
		String fileName=null;
		int fileType=-1;
	}
    
    /**
     * Created during field initialisation on the thread that builds the activity, so its messages
     * run there and toGetFileGrid may touch views, which the timer thread must not do.
     */
    private Handler searchHandler=new Handler()
    {
	public void handleMessage(Message msg)
	{
	    switch(msg.what){
	    case 0:
		     searchCount++;
		     // The first tick fires immediately and the second 500 ms later, so the first listing
		     // appears about half a second after onCreate.
		     if(searchCount==2)//第二次计时到达时，停止计时并按照当前目录载入图标
		     {
			searchCount=0;
			
			if(searchTimer!=null)
			    searchTimer.cancel();
			searchTimer=null;
			if(progressDialog!=null)
			    progressDialog.cancel();
			// Flag 0 because onCreate set currentPath to the mount root, which gets no parent
			// entry.
			toGetFileGrid(currentPath,0);
		     }
		     break;
	    }
	}
    };
    
	@Override
	public void onDestroy() {
		// Hands the unmount command text, "umount " plus the mount root, to SmbUnMount; MntInfo is
		// created in onCreate.
		MntInfo.SmbUnMount("umount "+mountPath);
		super.onDestroy();
		Log.v(TAG, "onDestroy is called");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{	
		super.onCreate(savedInstanceState);
		Log.v(TAG, "onCreate is called");
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.netfilebrowser);

		curPath=(TextView)findViewById(R.id.filename);
		
		curType=(TextView)findViewById(R.id.filetype);
		
		MntInfo = new SmbClientMnt();
		
		fileList = new ArrayList<FileAndType>();
		movList = new ArrayList<FileAndType>();
		musicList = new ArrayList<FileAndType>();
		picList = new ArrayList<FileAndType>();
		txtList = new ArrayList<FileAndType>();

		fileBrowser =(GridView)findViewById(R.id.fileGrid);
		
		fileBrowser.requestFocus();
		fileBrowser.requestFocusFromTouch();
		
		// Start at the mount root; the listing itself is deferred to the timer handler.
		currentPath=mountPath;
		showCurType();
		
	        createSearchTimer();
	}
	/**
	 * Cancels any earlier timer first so only one ever sends ticks; the task runs on the Timer's
	 * own thread, hence it only posts a Message instead of loading files.
	 */
	private void createSearchTimer(){   
    	    	if(searchTimer!=null)
    	    	{
    	    	 	searchTimer.cancel();
    	    	 	searchTimer=null;
    	    	}
		searchTimer=new Timer();
		TimerTask task=new TimerTask(){   
	   		public void run(){   
	    
	       		Message message=new Message();   
	     	        message.what=0;   
	    		searchHandler.sendMessage(message);   
	   		}   
		};   
		// No initial delay, 500 ms period; it keeps running until the handler cancels it on the
		// second tick.
		searchTimer.schedule(task,0,500);   
    }
	@Override
     	public void onStart() {
		super.onStart();
		Log.v(TAG, "onStart is called");
		fileBrowser.requestFocus();
		fileBrowser.requestFocusFromTouch();
	}
	@Override
     	public void onRestart() {
		super.onRestart();
		Log.v(TAG, "onRestart is called");
	}
	
	 @Override
    	public void onPause() {
		super.onPause();
		Log.v(TAG, "onPause is called");
	}
	@Override
	public void onStop() {
		super.onStop();
		Log.v(TAG, "onStop is called");
	}
	@Override
    	public void onResume() {
		super.onResume();
		Log.v(TAG, "onResume is called");
		// Writes 1 under the system setting key "inputdev.enable.mouse" every time the activity
		// comes to the front; writing system settings needs the corresponding permission.
		Settings.System.putInt(getContentResolver(), "inputdev.enable.mouse", 1);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.v(TAG, "onConfigurationChanged"+newConfig);
	}
	/**
	 * Cases match the sel_filetype_flag codes; any other value leaves the label unchanged.
	 */
	private void showCurType()
	{
		switch(sel_filetype_flag){
		case 0:
			curType.setText(getResources().getString(R.string.typeall));
			break;
		case 1:
			curType.setText(getResources().getString(R.string.typemovie));
			break;
		case 2:
			curType.setText(getResources().getString(R.string.typemusic));
			break;
		case 3:
			curType.setText(getResources().getString(R.string.typepicture));
			break;
		case 4:
			curType.setText(getResources().getString(R.string.typetext));
			break;
		}
	}
	/**
	 * Only the file name is lowercased, so endings match only if stored in lower case; e.g.
	 * "Clip.AVI" becomes "clip.avi" and would match an ending ".avi". Returns at the first match;
	 * an empty array gives false.
	 */
	public boolean checkEndsWithInStringArray(String checkItsEnd,String[] fileEndings) {
		for(String aEnd : fileEndings){
			if(checkItsEnd.toLowerCase().endsWith(aEnd))
				return true;
		}
		return false;
	}   
	/**
	 * Flag 1 puts the parent item first in all five lists. Directories are tested first, then
	 * video, audio, picture and text, so a name matching several arrays lands in the first; names
	 * matching none are dropped.
	 */
	private void fillNameList(File[] files,int flag) 
	{
		fileList.clear();
		movList.clear();
		musicList.clear();
		picList.clear();
		txtList.clear();
		if(flag==1)//加入上级目录项
		{
			FileAndType parent=new FileAndType();
			parent.fileType=0;
			parent.fileName=getResources().getString(R.string.parentdirectory);
			fileList.add(parent);
			movList.add(parent);
			musicList.add(parent);
			picList.add(parent);
			txtList.add(parent);
		}
		// Entries keep the order listFiles returns; nothing sorts them.
		for(File file : files)
		{
			FileAndType temp=new FileAndType();
			temp.fileName=file.getName();
			if(file.isDirectory())
			{
				temp.fileType=0;
				fileList.add(temp);
				movList.add(temp);
				musicList.add(temp);
				picList.add(temp);
				txtList.add(temp);
			} 
			else if(checkEndsWithInStringArray(file.getName(),getResources().getStringArray(R.array.Video)))
			{
				temp.fileType=1;
				fileList.add(temp);
				movList.add(temp);
			}
			else if(checkEndsWithInStringArray(file.getName(),getResources().getStringArray(R.array.Audio)))
			{
				temp.fileType=2;
				fileList.add(temp);
				musicList.add(temp);
			}
			else if(checkEndsWithInStringArray(file.getName(),getResources().getStringArray(R.array.Picture)))
			{
				temp.fileType=3;
				fileList.add(temp);
				picList.add(temp);
			}
			else if(checkEndsWithInStringArray(file.getName(),getResources().getStringArray(R.array.Text)))
			{
				temp.fileType=4;
				fileList.add(temp);
				txtList.add(temp);
			}
		}
	}
	/**
	 * Up arrow shows when an earlier page exists, down arrow when a later one does; with an empty
	 * list totalPages is 0, so page 1 hides both.
	 */
	private void showArrow()
    {
					ImageView upArrow=(ImageView)findViewById(R.id.upArrow);
					ImageView downArrow=(ImageView)findViewById(R.id.downArrow);
					if(currentPage>1)
			 	  	upArrow.setVisibility(View.VISIBLE);
					else
				  	upArrow.setVisibility(View.INVISIBLE);
					if(currentPage>=totalPages)
			  	  	downArrow.setVisibility(View.INVISIBLE);
					else
				  	downArrow.setVisibility(View.VISIBLE);
    }
	/**
	 * Example: 40 entries give 40/18 = 2 with remainder 4, so totalPages is 3 and page 3 shows
	 * indices 36 to 39.
	 */
	private void loadFilesByType()
	{
                ArrayList<HashMap<String,Object>> listItem=new ArrayList<HashMap<String,Object>>();
                switch(sel_filetype_flag)
                {
                case 0:
                    	    currentList=fileList;
                    	    break;
                case 1:
                        currentList=movList;
                        break;
                case 2:
                        currentList=musicList;
                        break;
                case 3:
                        currentList=picList;
                        break;
                case 4:
	                    currentList=txtList;
	                    break;
                }
                totalPages=currentList.size()/perPageCount;
            	if(currentList.size()%perPageCount!=0)
            		totalPages++;
            	
        	    // Stops at the page end or the list end, whichever comes first, so the last page
        	    // may hold fewer than 18 cells.
        	    for(int i = (currentPage-1)*perPageCount;i < currentList.size() && i < currentPage*perPageCount;i++)//分页
        	    {
            		HashMap<String,Object> map=new HashMap<String,Object>();
            		// The parent item has type 0 and so gets the directory icon.
            		switch(currentList.get(i).fileType)
            		{
        		    case 0:
                			map.put("filesicon",R.drawable.computer);
                			break;
        		    case 1:
        		            map.put("filesicon",R.drawable.movie);
        		            break;
        		    case 2:
        		            map.put("filesicon",R.drawable.music);
        		            break;
        		    case 3:
        		            map.put("filesicon",R.drawable.picture);
        		            break;
        		    case 4:
        		            map.put("filesicon",R.drawable.text);
        		            break;
            		}
            		map.put("filesitem",currentList.get(i).fileName);
            		listItem.add(map);
        	    }
                    // Maps the two map keys onto the icon and text views of the itemfile layout,
                    // one map per cell.
                    SimpleAdapter listItemAdapter=new SimpleAdapter(this,listItem,R.layout.itemfile,new String[]{"filesicon","filesitem"},new int[]{R.id.filesicon,R.id.filesitem});
                    fileBrowser.setAdapter(listItemAdapter);
                    // The path label shows the page's first entry; for the parent item, or an
                    // empty list, it shows just the directory.
                    if(currentList.size()!=0)
                    {
                    	if(currentList.get((currentPage-1)*perPageCount).fileName.equals(getResources().getString(R.string.parentdirectory)))
            	    	  curPath.setText(currentPath);
            		else
            	    	  curPath.setText(currentPath+"/"+currentList.get((currentPage-1)*perPageCount).fileName);
                    }
            	else
                	  curPath.setText(currentPath);	
		    
        	    // pos counts within the page, so the page offset is added; on page 2, pos 3 is
        	    // list index 21.
        	    fileBrowser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
        		public void onItemSelected(AdapterView<?> parent, View view,int pos, long rowId) 
        		{
				if(currentList.get((currentPage-1)*perPageCount+pos).fileName.equals(getResources().getString(R.string.parentdirectory)))
					curPath.setText(currentPath);
				else
        		    		curPath.setText(currentPath+"/"+currentList.get((currentPage-1)*perPageCount+pos).fileName);
        		    		
        		    	
        		   selectSave=pos;
        		}
            		public void onNothingSelected(AdapterView<?> parent){}
            	    });
                    // Acts by the type of the clicked entry: directories reload the grid, media
                    // files start another app.
                    fileBrowser.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                	  public void onItemClick(AdapterView<?> parent, View view, int pos,long rowId) //load下级目录或进行相应操作
                	  {
                	  	int position=0;
                		switch(currentList.get((currentPage-1)*perPageCount+pos).fileType)
                		{
                		    case 0://dir
                		    	    if(currentList.get((currentPage-1)*perPageCount+pos).fileName.equals(getResources().getString(R.string.parentdirectory)))
                			    		{
                			    			// Drops the last segment, e.g. "/mnt/NetShareDirs/a/b"
                			    			// becomes "/mnt/NetShareDirs/a"; reaching the mount
                			    			// root reloads without a parent entry.
                			    			currentPath=currentPath.substring(0,currentPath.lastIndexOf("/"));
                			    			if(currentPath.equals(mountPath))
                			   	 				toGetFileGrid(currentPath,0);//load smb目录
                			   	 			else
                			   	 				toGetFileGrid(currentPath,1);//load smb目录
                			    		}
                		    	    else
                		    	    {
                		    	    		currentPath+="/"+currentList.get((currentPage-1)*perPageCount+pos).fileName;
                			   			// A newly opened directory always starts on its first
                			   			// page.
                			   			currentPage=1;
                			    		toGetFileGrid(currentPath,1);//load smb目录
                		    	    }
	                		    	break;
	                		    	case 1:
	                                		Intent intent=new Intent();
	                                		Bundle bl=new Bundle();
	                                		ArrayList<String> play_list=new ArrayList<String>();
	                                		ArrayList<Integer> play_pos_list=new ArrayList<Integer>();
	                                		// Builds the playlist from movList's type-1 entries in
	                                		// list order, skipping directories; position becomes
	                                		// the clicked file's index within it and stays 0 if no
	                                		// name matches, with one 0 per file in play_pos_list.
	                                		for(int i=0;i<movList.size();i++)//获取当前目录下的视频文件列表
	                                			if(movList.get(i).fileType==1)
	                                			{
	                                				play_list.add(movList.get(i).fileName);
	                                				play_pos_list.add(0);
	                                				if(movList.get(i).fileName.equals(currentList.get((currentPage-1)*perPageCount+pos).fileName))//获取当前选中的position
	                                				{
	                                					position=play_list.size()-1;
	                                				}
	                                			}
	                                		bl.putStringArrayList("play_list",play_list);
	                                		bl.putIntegerArrayList("play_pos_list",play_pos_list);
	                                		bl.putInt("play_pos",position);
	                                		// Passed with a trailing slash so the receiver can
	                                		// join it with the bare names in play_list.
	                                		bl.putString("directory",currentPath+"/");
	                                		intent.putExtras(bl);
	                                		// Targets the receiving activity by explicit package
	                                		// and class names rather than by intent filters.
	                                		intent.setClassName("com.eltavan.hsvideoplayer", "com.eltavan.hsvideoplayer.HSVideoPlayer");
	                                		startActivity(intent);	
	                                		break;
	                		    	// Same pattern for audio from musicList, without a position
	                		    	// list.
	                		    	case 2:
	                		    		intent=new Intent();
	                        			bl=new Bundle();
	                        			play_list=new ArrayList<String>();
	                        			for(int i=0;i<musicList.size();i++)
	                        				if(musicList.get(i).fileType==2)
	                        				{
	                        					play_list.add(musicList.get(i).fileName);
	                        					if(musicList.get(i).fileName.equals(currentList.get((currentPage-1)*perPageCount+pos).fileName))
	                        					{
	                        						position=play_list.size()-1;
	                        					}
	                        				}
	                        			bl.putStringArrayList("play_list",play_list);
	                        			bl.putInt("play_pos",position);
	                        			bl.putString("directory",currentPath+"/");
	                        			intent.putExtras(bl);
	                        			intent.setClassName("com.eltavan.hisenseMusic", "com.eltavan.hisenseMusic.Main");
	                        			startActivity(intent);
	                        			break;
	                		    	// Same pattern for pictures from picList.
	                		    	case 3:
	                		    		intent=new Intent();
	                        			bl=new Bundle();
	                        			play_list=new ArrayList<String>();
	                        			for(int i=0;i<picList.size();i++)
	                        				if(picList.get(i).fileType==3)
	                        				{
	                        					play_list.add(picList.get(i).fileName);
	                        					if(picList.get(i).fileName.equals(currentList.get((currentPage-1)*perPageCount+pos).fileName))
	                        					{
	                        						position=play_list.size()-1;
	                        					}
	                        				}
	                        			bl.putStringArrayList("play_list",play_list);
	                        			bl.putInt("play_pos",position);
	                        			bl.putString("directory",currentPath+"/");
	                        			intent.putExtras(bl);
	                        			intent.setClassName("com.eltavan.HiPictureShow", "com.eltavan.HiPictureShow.HiPictureShow");
	                        			startActivity(intent);
	                        			break;
	                		    	// Text files send only the clicked name, no list.
	                		    	case 4:
	                		    		intent=new Intent();
	                        			bl=new Bundle();
	                        			bl.putString("filename",currentList.get((currentPage-1)*perPageCount+pos).fileName);
	                        			bl.putString("directory",currentPath+"/");
	                        			intent.putExtras(bl);
	                        			intent.setClassName("com.eltavan.HiTextReader", "com.eltavan.HiTextReader.HiTextReader");
	                        			startActivity(intent);
	                        			break;
                		}
                	  }
        	    });
        	    fileBrowser.requestFocus();
        	    fileBrowser.requestFocusFromTouch();
        	    showArrow();
	}
	/**
	 * The parameter hides the field of the same name; parentFloder becomes fillNameList's flag.
	 * listFiles returns null when the path is not a readable directory, and then a dialog whose
	 * button finishes the activity replaces the listing.
	 */
	private void toGetFileGrid(String currentPath,int parentFloder) 
	{
		File[] files = new File(currentPath).listFiles();
		if (files != null) {
			fillNameList(files,parentFloder);
			loadFilesByType();
		}
		else 
		{
			new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.notice)).setMessage(getResources().getString(R.string.nofiles)).setPositiveButton(getResources().getString(R.string.backkey),
			new DialogInterface.OnClickListener(){
			    	public void onClick(DialogInterface dialog,int whichButton){
				    	NetFileBrowser.this.finish();
			    	}}).create().show();
		}
	}

	/**
	 * Returns false for every key, so none is reported as consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		switch (keyCode) {
			
			case KeyEvent.KEYCODE_BACK:
				    finish();
				    break;
			// Moves forward only when a later page exists, then reloads and selects the first
			// cell.
			case 116://pg down
			    if(currentPage<totalPages)
			    {
				    currentPage++;
					loadFilesByType();
					fileBrowser.setSelection(0);
			    }
			    break;
			case 115://pg up
			    if(currentPage>1)
			    {
				    currentPage--;
					loadFilesByType();
					fileBrowser.setSelection(0);
			    }
			    break;
			case 113://切换文件类型
			        // Wraps from 4 back to 0; the page resets to 1 because the new list may have
			        // fewer pages.
			        sel_filetype_flag=sel_filetype_flag+1;
				if(sel_filetype_flag>=5)
					sel_filetype_flag=0;
				showCurType();
				currentPage=1;
				loadFilesByType();
				fileBrowser.setSelection(0);
			    break;
			// At row ends 5 and 11 the next cell is selected by hand unless the current one is the
			// list's last entry; e.g. a 6-entry list on page 1 at position 5 does not move. At 17
			// the next page opens.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				switch(selectSave){
				    case 5:
				    case 11:
					    if((currentPage-1)*perPageCount+selectSave!=currentList.size()-1)
					    	fileBrowser.setSelection(selectSave+1);
					    break;
		   		     case 17:
					    if(currentPage<totalPages)
					    {
						    currentPage++;
						    loadFilesByType();
						    fileBrowser.setSelection(0);
					    }
					    break;
			
				}
				break;
			// At cell 0 the previous page opens with cell 17 selected, which exists because only
			// the last page can be short; at row starts 6 and 12 the previous cell is selected.
			case KeyEvent.KEYCODE_DPAD_LEFT:
			    	switch(selectSave){
		   		     case 0:
					    if(currentPage>1)
					    {
						    currentPage--;
						    loadFilesByType();
						    fileBrowser.setSelection(17);
					    }
					    break;
				     case 6:
				     case 12:
					    fileBrowser.setSelection(selectSave-1);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				// Only from the top row, positions 0 to 5, does up turn to the previous page.
				if(currentPage>1&&selectSave>=0&&selectSave<=5)
				{
					currentPage--;
					loadFilesByType();
					fileBrowser.setSelection(0);
				}
				break;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				// Only from the bottom row, positions 12 to 17, does down turn to the next page.
				if(currentPage<totalPages&&selectSave<=17&&selectSave>=12)
				{
					currentPage++;
					loadFilesByType();
					fileBrowser.setSelection(0);
				}
				break;			
			case 36://返回上级目录
				// An empty list, or one without a leading parent item as at the mount root, ends
				// the activity instead of going up.
				if(currentList.size()==0)
				     finish();
				else
				{
					if(currentList.get(0).fileName.equals(getResources().getString(R.string.parentdirectory)))
					{
						// Same parent step as a click on the parent item, except the page is reset
						// to 1 before reloading.
						currentPath=currentPath.substring(0,currentPath.lastIndexOf("/"));
						if(currentPath.equals(mountPath))
						{
								currentPage=1;
				 	  			toGetFileGrid(currentPath,0);//load smb目录
				 	  	}
				 	  	else
				 	  	{
				 	  			currentPage=1;
							toGetFileGrid(currentPath,1);//load smb目录
				 	  	}
					}
					else
					     finish();
				}
				break;
				default:
					// The superclass result is ignored; the method still returns false.
					super.onKeyDown(keyCode, event);
					break;
		}
		return false;
	}
}
