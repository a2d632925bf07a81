/*
 * Lists the favourite entries of one sura and opens LastFav_Fragment for the one tapped. The sura
 * id and name come from the "Poem" and "Sura" arguments, and FavResult(SuraID) supplies the rows.
 * Each row becomes a map for LazyAdapter4: the heading decoded from column 5 goes under KEY_TITLE,
 * and the fixed prefix plus the sura name goes under KEY_P. items keeps the row's column 1 value
 * at the same index. A tap passes that value on as "id".
 */
package com.brivobex.tafseeraibnkatheer;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi") public class PoemFav_Fragment extends Fragment  {

TempDatabaseAdapter db;
private ListView mainListView ;
static final String KEY_P = "Body"; 
private String Sura;
ArrayList<Integer> items;
ArrayList<String> items1;
static final String KEY_ADD = "Name"; 
static final String KEY_TITLE = "title"; 
ListView list;
LazyAdapter4 adapter;
Integer SuraID;
ArrayList<HashMap<String, String>> mainlist = new ArrayList<HashMap<String, String>>();
 @Override
 public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

     View rootView = inflater.inflate(R.layout.poem_fragment, container, false);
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
	 // Bundle.getInt gives 0 when the caller supplied no "Poem" argument.
	 SuraID=this.getArguments().getInt("Poem");
	 Sura=this.getArguments().getString("Sura");
	 
	 setTitle("آيات سورة  "+Sura);
	 mainListView = getActivity().findViewById(R.id.list);
	 TempDatabaseAdapter db = new TempDatabaseAdapter(getActivity());
     try {
         db.open();
	        } catch (SQLException e) {
	            Log.e("TEMP", "PROBLEM WITH OPEN DATABASE", e);
	        }
	        catch(IOException e)
	        {
	        	Log.e("TEMP", "PROBLEM WITH OPEN DATABASE",e);
	        }
	        Cursor c = db.FavResult(SuraID);
	        items = new ArrayList<Integer>();
	        
	    	items.clear();
			// mainlist is a field, and onActivityCreated runs again when the fragment returns from
			// the back stack, so it is emptied before rows are added.
			mainlist.clear();
			if(c.moveToFirst())
			{
					do{
						HashMap<String, String> map = new HashMap<String, String>();
						byte[] newTitle =c.getBlob(5);
 		        		 
 		        		  // Decoded with the platform default charset, the same way the other
 		        		  // fragments decode their blobs.
 		        		  String mTitle=new String(newTitle);
  		        		map.put(KEY_TITLE, mTitle);
                        // Every row gets the same subtitle, since all rows belong to the one sura
                        // named in the arguments.
                        map.put(KEY_P, "سورة "+Sura);
					    items.add(c.getInt(1));
					    mainlist.add(map);
				}
				while(c.moveToNext());
			}
			c.close();
			db.close();
			ListView list=getActivity().findViewById(R.id.list);
			
		    LazyAdapter4 adapter=new LazyAdapter4(getActivity(), mainlist);        
		    list.setAdapter(adapter);
		    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		        @Override
		        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		          	   Fragment newFragment = new LastFav_Fragment();
		           	   Bundle args = new Bundle();
		               // Only the column 1 value is passed; the heading and the sura name are not.
		               args.putInt("id", items.get(position));
		               
		               
		               newFragment.setArguments(args);
		               FragmentManager fragmentManager = getFragmentManager();
		               fragmentManager.beginTransaction().replace(R.id.frame_container, newFragment, null).addToBackStack(null).commit();
		        }
		     });	        
  }
 public void setTitle(CharSequence title) {
	  getActivity().getActionBar().setTitle(title);
}
}
