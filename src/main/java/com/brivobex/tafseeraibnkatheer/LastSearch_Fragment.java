/*
 * Displays a single text record chosen by the "id" argument, together with a heading line built
 * from a related lookup. It offers zoom, sharing and a favorite toggle for that record. On
 * activity creation it reads the record's header and body blobs and its favorite flag through
 * TempDatabaseAdapter. While the database is still open, it passes the record's column 2 to
 * favCheck() to fill the heading line. The database is then closed and the texts are rendered into
 * two web views, while each favorite button opens its own adapter when clicked.
 */
package com.brivobex.tafseeraibnkatheer;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class LastSearch_Fragment extends Fragment{

	static ArrayList<String> items = new ArrayList<String>();
	static ArrayList<String> items2 = new ArrayList<String>();
	ArrayList<String> items1;
	private ListView mainListView ;
	 String Name,ArabicName;
	 
	/**
	 * TSura is the heading text view, filled from the favCheck() lookup done during loading.
	 */
	private TextView txtPlus,TSura;
	
            private ArrayAdapter<String> listAdapter ;
	int[] ID=new int[500];
	
	
	String[] lis=new String[500];

	private WebView wv ,wvHead;
	static int i=0,v1=0;
	String value;
	private int ff,FavCheck;
	private String Cat;
	
	private ImageView plus,minus,favadd,favremove,share;
	private String text1,newmain,newHead,text2;
	
	/**
	 * Row id read from the arguments under "id"; the initial query, FavAdd and favdelete all use
	 * it.
	 */
	private int AyaID;
	/**
	 * Favorite flag from column 7: zero selects the add icon, and any other value selects the
	 * remove icon.
	 */
	Integer favmark;
	

	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container,
	      Bundle savedInstanceState) {
	
	    View rootView = inflater.inflate(
	        R.layout.lastsearch_fragment, container, false);
 
	    return rootView;
		 
	  }
	  
	  @Override
	  public void onActivityCreated(Bundle savedInstanceState) {
	    super.onActivityCreated(savedInstanceState);
	   
	    AdView mAdView = getActivity().findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    // getInt yields 0 when the "id" key is absent from the arguments.
	    AyaID=getArguments().getInt("id");
	   
	   
	    setTitle("النص");
	    
	   ff=25;
		minus=getActivity().findViewById(R.id.img_minus);
		TSura=getActivity().findViewById(R.id.txtSura);
		plus=getActivity().findViewById(R.id.img_plus);
		
		 favadd=getActivity().findViewById(R.id.img_addfav);
		 favremove=getActivity().findViewById(R.id.img_removefav);
		 share=getActivity().findViewById(R.id.img_share);
		    
		 newmain=" ";
		
		 wv = getActivity().findViewById(R.id.wV);
			 wvHead=getActivity().findViewById(R.id.wVHead);
			 TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
			 try {
				 db.open();
			} catch (SQLException e) {
				
				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
			} catch (IOException e) {
				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
			}
			 // Column 5 becomes the header text and column 4 the body text. Both are decoded from
			 // bytes with the platform default charset.
			 Cursor c=db.Poemtable1(AyaID);
			 
	        	if(c.moveToFirst()){
	        		byte[] blob1 = c.getBlob(5);
	        		byte[] blob2 = c.getBlob(4);
	        		
	        		
	                text1 = new String(blob1);
	                text2= new String(blob2);
	                favmark=c.getInt(7);
	                
	                
	                	// Column 2 of the record is looked up with favCheck(), and column 1 of the
	                	// match is shown after the prefix. If there is no match, TSura keeps its
	                	// layout text. This cursor is closed before the record cursor, and both
	                	// are closed before db.close().
	                	Cursor cc=db.favCheck(c.getInt(2));
					if(cc.moveToFirst()){
					TSura.setText("سورة "+cc.getString(1));
					}
					cc.close();
	                }
	        	c.close();
	        	db.close();
	        	// The body is laid out right-to-left and justified, with trailing line breaks so
	        	// the end of the text sits above the bottom edge.
	        	wv.loadDataWithBaseURL("", "<body dir='rtl' style='text-align:justify'>"+text2 + "<br><br><br></body>",
	        		     "text/html", "UTF-8", "");
	        		
	        	wvHead.setBackgroundColor(Color.TRANSPARENT); 
	        	 // The header web view uses a transparent background and a white font, and appends
	        	 // a literal "{ }" after the text.
	        	 wvHead.loadDataWithBaseURL("", "<body dir='rtl' style='text-align:justify'><font color='#FFFFFF'>"+text1 + "{ }</body>",
	        		     "text/html", "UTF-8", "");
	        	
	        	wvHead.setBackgroundColor(Color.TRANSPARENT); 
	        	
	        	// Initial icon choice: favmark 0 shows add and hides remove; any other value does
	        	// the reverse.
	        	if(favmark==0) {
	        		favremove.setVisibility(View.GONE);
	        		favadd.setVisibility(View.VISIBLE);
	        		}
	    		else{
	    			favadd.setVisibility(View.GONE);
	    			favremove.setVisibility(View.VISIBLE);
	    		}
	       	// Only the body view zooms, in steps of 10 percentage points of its current text zoom.
	       	// For example, two minus taps from 100 give 80.
	       	minus.setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View v) {
						
						WebSettings settings = wv.getSettings();
						settings.setTextZoom(settings.getTextZoom() - 10);
					}
					});
	       	plus.setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View v) {
						
						WebSettings settings = wv.getSettings();
						settings.setTextZoom(settings.getTextZoom() + 10);
					}
					});
				
	    	// The share intent carries the app name as the subject and the header text, a blank
	    	// line and the body text as its content.
	    	share.setOnClickListener(new View.OnClickListener(){
						
						@Override
						public void onClick(View v) {
							
							        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
							        sharingIntent.setType("text/plain");
							        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
							       
							        sharingIntent.putExtra(Intent.EXTRA_TEXT, text1+"\n \n"+text2);
							       

							        startActivity(Intent.createChooser(sharingIntent, "Share via"));
								
						}
				     });	   
	    		      
	    		    	// The loading adapter was closed earlier, so a new one is opened here.
	    		    	// FavAdd runs for AyaID and the adapter is closed before the icons swap.
	    		    	favadd.setOnClickListener(new View.OnClickListener(){
	    		    		
	    		    		@Override
	    		    		public void onClick(View v) {
	    		    			TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
	    		    			 try {
	    		    				 db.open();
	    		    			} catch (SQLException e) {
	    		    				
	    		    				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
	    		    			} catch (IOException e) {
	    		    				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
	    		    			}
	    		                db.FavAdd(AyaID);
	    		    			db.close();
	    		    			
	    		    			favadd.setVisibility(View.GONE);
	    		    			favremove.setVisibility(View.VISIBLE);
	    			        
	    		    		}
	    		    	});

	    		    	// The counterpart of the add handler: it runs favdelete for AyaID, closes
	    		    	// the adapter, then restores the add icon.
	    		    	favremove.setOnClickListener(new View.OnClickListener(){
	    		    		
	    		    		@Override
	    		    		public void onClick(View v) {

	    		    				TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
	    		    			 try {
	    		    				 db.open();
	    		    			} catch (SQLException e) {
	    		    				
	    		    				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
	    		    			} catch (IOException e) {
	    		    				Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
	    		    			}
	    		                db.favdelete(AyaID);
	    		    			db.close();
	    		    			
	    		    			favadd.setVisibility(View.VISIBLE);
	    			        favremove.setVisibility(View.GONE);

	    		    		}
	    		  });
	  }
	  
	  /**
	   * Updates the host activity's action bar title; the fragment must be attached so that
	   * getActivity() returns the activity.
	   */
	  public void setTitle(CharSequence title) {
		    getActivity().getActionBar().setTitle(title);
		  	
		  }
	  
	
}
