/*
 * Lists the entries of the sura chosen in Name_Fragment and opens Last_Fragment for the one
 * tapped. The "Name" and "Cat" arguments give the sura id and name, and Namepoem(SuraID) supplies
 * the rows. Column 4 of each row becomes the list title; it is kept in items, with column 3 at the
 * same index in items1. mainlist holds one map per row for LazyAdapter3, with that title and the
 * fixed prefix plus the sura name. The tap position therefore indexes all three lists alike. On a
 * tap, the fragment passes both texts, the position and the sura id to Last_Fragment.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi") public class Poem_Fragment extends Fragment  {

TempDatabaseAdapter db;
private ListView mainListView ;
private ArrayAdapter<String> listAdapter ;
static final String KEY_P = "Body"; 
private String cat;
ArrayList<String> items;
ArrayList<String> items1;
static final String KEY_ADD = "Name"; 
static final String KEY_TITLE = "title"; 
ListView list;
LazyAdapter3 adapter;
Integer SuraID;
private String Temp_name;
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
	 // These keys match the ones Name_Fragment puts into the arguments it sends.
	 SuraID=this.getArguments().getInt("Name");
	 cat=this.getArguments().getString("Cat");
	 setTitle("آيات سورة  "+cat);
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
	        Cursor cc = db.Namepoem(SuraID);
	        items = new ArrayList<String>();
	        items1 = new ArrayList<String>();
	    	items.clear();
			// Emptied first because onActivityCreated runs again when the fragment returns from
			// the back stack.
			mainlist.clear();
			if(cc.moveToFirst())
			{
					do{
						HashMap<String, String> map = new HashMap<String, String>();
						 byte[] newTitle =cc.getBlob(4);
 		        		 byte[] newTitle2 =cc.getBlob(3);
 		        		 // Both blobs are decoded with the platform default charset.
 		        		 String mTitle=new String(newTitle);
 		        		 String mTitle2=new String(newTitle2);
 		        		map.put(KEY_TITLE, mTitle);
                        map.put(KEY_P, "سورة "+cat);
					    items.add(mTitle);
					    items1.add(mTitle2);
					    mainlist.add(map);
				}
				while(cc.moveToNext());
			}
			cc.close();
			db.close();
			ListView list=getActivity().findViewById(R.id.list);
			
		    LazyAdapter3 adapter=new LazyAdapter3(getActivity(), mainlist);        
		    list.setAdapter(adapter);
		    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		        @Override
		        public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		          	   Fragment newFragment = new Last_Fragment();
		           	   Bundle args = new Bundle();
		               // Last_Fragment stores "Tafser" and "Aieht" in fields, but it draws its
		               // text from its own query.
		               args.putString("Tafser", items.get(position));
		               args.putString("Aieht", items1.get(position));
		               // Last_Fragment reloads the rows by Id and uses this index into its own
		               // lists, so both queries must return the rows in the same order.
		               args.putInt("Position", position);
		               args.putInt("Id", SuraID);
		               args.putString("Cat", cat);
		               newFragment.setArguments(args);
		               FragmentManager fragmentManager = getFragmentManager();
		               // Recorded on the back stack, so the system Back button returns to this
		               // list.
		               fragmentManager.beginTransaction().replace(R.id.frame_container, newFragment, null).addToBackStack(null).commit();
		        }
		     });	        
  }
 public void setTitle(CharSequence title) {
	  getActivity().getActionBar().setTitle(title);
}
}
