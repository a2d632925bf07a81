/*
 * Shows one entry of a sura as a body WebView and a white heading WebView, and lets the reader
 * move through the sura's entries. onActivityCreated reads the arguments, loads every row that
 * Poemtable returns for the given Id into parallel lists, and draws the row at Position. The click
 * listeners set up afterwards share Position, newmain and the favourite flags in items. The zoom
 * buttons resize the body text, and share sends the heading and body. The favourite buttons write
 * to the database and flip the in-memory flag. Next and Back move Position and redraw both views
 * and the favourite button.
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
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("NewApi") public class Last_Fragment extends Fragment  {

 private WebView wvHead;
 private WebView wv;
 private ImageView minus;
 private ImageView plus;
 private ImageView share;
 private ImageView favremove;
 private ImageView favadd;
 private ImageView Next;
 private ImageView Back;
 private String Cat;
 private int ID;
 ArrayList<Integer> AyaID;
 /**
  * Body text of the row now shown, kept in step with Position so the share button sends what is on
  * screen.
  */
 private String newmain;
 String Title;
 String Name;
 /**
  * items, items1, items2 and AyaID are parallel lists. Index i holds the favourite flag (column
  * 7), body (column 4), heading (column 5) and aya id (column 1) of the same cursor row.
  */
 ArrayList<Integer> items;
ArrayList<String> items1;
ArrayList<String> items2;
/**
 * Favourite flag of the row now shown, copied from items each time a row is drawn.
 */
Integer FavCheck;
 String value;
 /**
  * Index into the parallel lists of the row now shown. Every click listener reads it at click
  * time, and Next and Back pull it back into the range 0 to size minus 1.
  */
 private int Position;
 Integer favmark=0;


 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

     View rootView = inflater.inflate(R.layout.last_fragment, container, false);
     return rootView;
 }
 @Override
 public void onActivityCreated(final Bundle savedInstanceState)
 {
	    super.onActivityCreated(savedInstanceState);
	    AdView mAdView = getActivity().findViewById(R.id.adView);
    	AdRequest adRequest = new AdRequest.Builder()
   		          .build();
	 	mAdView.loadAd(adRequest);	 	
		// Position is the index the user tapped in Poem_Fragment's list, so it names the same
		// entry here only while Poemtable(ID) returns its rows in the same order as the query that
		// built that list.
		Position=this.getArguments().getInt("Position");
		value=this.getArguments().getString("Aieht");
    	Cat=this.getArguments().getString("Tafser");
		ID=this.getArguments().getInt("Id");
		setTitle("النص");
		
		minus = getActivity().findViewById(R.id.img_minus);
		plus = getActivity().findViewById(R.id.img_plus);
		favadd = getActivity().findViewById(R.id.img_addfav);
		favremove = getActivity().findViewById(R.id.img_removefav);
		share =getActivity().findViewById(R.id.img_share);
		newmain=" ";
		Next = getActivity().findViewById(R.id.img_next);
		Back = getActivity().findViewById(R.id.img_pre);
		wv =getActivity().findViewById(R.id.wV);
		wvHead=getActivity().findViewById(R.id.wVHead);
		items = new ArrayList<Integer>();
		items1 = new ArrayList<String>();
		items2 = new ArrayList<String>();
		  AyaID = new ArrayList<Integer>();
		 // This adapter is used only for the initial load: the rows are copied into lists and it
		 // is closed before any button can be pressed, so the favourite handlers open their own.
		 TempDatabaseAdapter  db = new TempDatabaseAdapter(getActivity());
	      try {
	          db.open();
		        } catch (SQLException e) {
		            Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
		        }
		        catch(IOException e)
		        {
		        	Log.e("TEMP", "PROBLEM WITH OPEN DATABASE",e);
		        }
		        newmain=" ";

		        // Column 1 is the aya id used for favourites, 4 the body, 5 the heading and 7 the
		        // favourite flag, where 0 means not a favourite.
		        Cursor result = db.Poemtable(ID);
		        if(result.moveToFirst())
		        {
		        	do
					{
		        		  byte[] newTitle =result.getBlob(5);
		        		  byte[] newPost =result.getBlob(4);

		        		  // Both blobs are turned into text with the platform default charset.
		        		  String mTitle=new String(newTitle);
		        		  String mPost=new String(newPost);
					        items.add(result.getInt(7));
						    items1.add(mPost);
						    items2.add(mTitle);
						    AyaID.add(result.getInt(1));

					    }
					    while(result.moveToNext());
		        }
		        
		        
		        
		        result.close();
		        db.close();
		        // If the query returned no rows the lists are empty and this get throws
		        // IndexOutOfBoundsException.
		        wv.loadDataWithBaseURL("", "<body dir='rtl' style='text-align:justify'>"+items1.get(Position)+"<br><br><br>"+"</body>", "text/html", "UTF-8", "");
		        newmain=items1.get(Position);
		        FavCheck=items.get(Position);
				// Transparent, so the heading shows over whatever lies behind the WebView.
				wvHead.setBackgroundColor(Color.TRANSPARENT);
				wvHead.loadDataWithBaseURL("", "<body dir='rtl' style='text-align:justify'>"+"<font color='#FFFFFF'>"+items2.get(Position)+"{ }"+"</body>", "text/html", "UTF-8", "");
				wvHead.setBackgroundColor(Color.TRANSPARENT);
		         // Exactly one of the two favourite buttons is visible: a flag of 0 shows the add
		         // button, any other value the remove button.
		         if(FavCheck==0)
		        {
		        	favremove.setVisibility(ImageView.GONE);
		 			favadd.setVisibility(ImageView.VISIBLE);
		 		
		        }
		        else
		        {
		        	favadd.setVisibility(ImageView.GONE);
	 				favremove.setVisibility(ImageView.VISIBLE);
	 			
		        }
		         minus.setOnClickListener(new View.OnClickListener()
		 		 {
			public void onClick(View v) {

				WebSettings settings = wv.getSettings();
				// Text zoom is a percentage, and each press changes it by 10 points, so one press
				// from the default 100 gives 90. Only the body view is resized, not the heading.
				settings.setTextZoom(settings.getTextZoom() - 10);
			}
		});
				 plus.setOnClickListener(new View.OnClickListener() {

					    public void onClick(View v) {

					    	WebSettings settings = wv.getSettings();
							settings.setTextZoom(settings.getTextZoom()+10);
					      
					    	
					   }
					});	 
					share.setOnClickListener(new View.OnClickListener() {

					    public void onClick(View v) {

					    	Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
							sharingIntent.setType("text/plain");
							sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getString(R.string.app_name));
							// Sends the heading, a blank line and the body of the row at the
							// current Position.
							sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, items2.get(Position)+"\n \n"+newmain);
							startActivity(Intent.createChooser(sharingIntent, "Share via"));
							
					   }
					    });
				 favadd.setOnClickListener(new View.OnClickListener() {

					    public void onClick(View v) {
							    
							    TempDatabaseAdapter
								 addfave = new TempDatabaseAdapter(getActivity());
								 try {
							        addfave.open();
								        } catch (SQLException e) {
								            Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
								        }
								        catch(IOException e)
								        {
								        	Log.e("TEMP", "PROBLEM WITH OPEN DATABASE",e);
								        }
							        	// The favourite is stored by the row's aya id. The
							        	// in-memory flag is also set so Next and Back show the
							        	// right button without querying again.
							        	addfave.FavAdd(AyaID.get(Position));
								        addfave.close();
								        items.set(Position, 1);
								        favadd.setVisibility(ImageView.GONE);
								        favremove.setVisibility(ImageView.VISIBLE);


					   }
					    });
				 favremove.setOnClickListener(new View.OnClickListener() {

					    public void onClick(View v) {
							    
							    TempDatabaseAdapter
								 db = new TempDatabaseAdapter(getActivity());
								 try {
							        db.open();
								        } catch (SQLException e) {
								            Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
								        }
								        catch(IOException e)
								        {
								        	Log.e("TEMP", "PROBLEM WITH OPEN DATABASE",e);
								        }
									    
									    // Deletes the favourite by the row's aya id, then clears
									    // the in-memory flag so Next and Back show the add button
									    // for this row again.
									    db.favdelete(AyaID.get(Position));
									    db.close();
									    items.set(Position, 0);
									    favadd.setVisibility(ImageView.VISIBLE);
									    favremove.setVisibility(ImageView.GONE);
														     

					   }
					    });
				 Next.setOnClickListener(new View.OnClickListener() {
					    
					    public void onClick(View v) {
					    	 // Position moves before the bounds check. With 5 rows and Position 4
					    	 // it becomes 5, fails the test, and is set back to 4 with nothing
					    	 // redrawn.
					    	 Position=Position+1;
					    	 if(Position<items1.size())
							  {
						    	// Raising and then lowering the heading's zoom by 10 leaves it at
						    	// its previous value.
						    	WebSettings settings = wvHead.getSettings();
								settings.setTextZoom(settings.getTextZoom()+10);
								settings.setTextZoom(settings.getTextZoom()-10);
							    
							     wv.loadDataWithBaseURL("", "<body dir='rtl' style='text-align:justify'>"+items1.get(Position)+"<br><br><br>"+"</body>", "text/html", "UTF-8", "");
							     newmain=items1.get(Position);
							     FavCheck=items.get(Position);		
									wvHead.setBackgroundColor(Color.TRANSPARENT);
									wvHead.loadDataWithBaseURL("", "<body dir='rtl' style='text-align:justify'>"+"<font color='#FFFFFF'>"+items2.get(Position)+"{ }"+"</body>", "text/html", "UTF-8", "");
									wvHead.setBackgroundColor(Color.TRANSPARENT);
							    // The button follows items rather than the database, which is why
							    // the favourite handlers update items as well.
							    if(items.get(Position)==0)
							        {
							        	favremove.setVisibility(ImageView.GONE);
							 			favadd.setVisibility(ImageView.VISIBLE);
							 		
							        }
							        else
							        {
							        	favadd.setVisibility(ImageView.GONE);
						 				favremove.setVisibility(ImageView.VISIBLE);
							        }
							  } 
					    	 else
					    	 {
					    		 Position=items1.size()-1;
					    	 }

					   }
					    });
				 Back.setOnClickListener(new View.OnClickListener() {
					    
					    public void onClick(View v) {
					    	 // At Position 0 this gives -1, so nothing is redrawn and the check
					    	 // below puts it back to 0.
					    	 Position=Position-1;
					    	 if(Position>=0)
							  {
						    	WebSettings settings = wvHead.getSettings();
								settings.setTextZoom(settings.getTextZoom()+10);
								settings.setTextZoom(settings.getTextZoom()-10);
								 
							     wv.loadDataWithBaseURL("", "<body dir='rtl' style='text-align:justify'>"+items1.get(Position)+"<br><br><br>"+"</body>", "text/html", "UTF-8", "");
							     newmain=items1.get(Position);
							     FavCheck=items.get(Position);		
									wvHead.setBackgroundColor(Color.TRANSPARENT);
									wvHead.loadDataWithBaseURL("", "<body dir='rtl' style='text-align:justify'>"+"<font color='#FFFFFF'>"+items2.get(Position)+"{ }"+"</body>", "text/html", "UTF-8", "");
									wvHead.setBackgroundColor(Color.TRANSPARENT);
							    if(items.get(Position)==0)
							        {
							        	favremove.setVisibility(ImageView.GONE);
							 			favadd.setVisibility(ImageView.VISIBLE);
							 		
							        }
							        else
							        {
							        	favadd.setVisibility(ImageView.GONE);
						 				favremove.setVisibility(ImageView.VISIBLE);
							        }
							  } 
					     
					     if(Position<0)
					     {
					     Position=0;
					     }

					   }
					    });	 
  }
 /**
  * Shows the given text in the host activity's action bar. Each screen calls it once with its own
  * fixed title.
  */
 public void setTitle(CharSequence title) {
	  getActivity().getActionBar().setTitle(title);
 }
}
