/*
 * Shows the GIFs bundled under assets/gif in a two-column grid. Each file name becomes an item
 * whose id is the name and whose image is an android_asset URL. The whole list is handed to the
 * adapter once the grid is set up.
 */
package com.syrelio.gifs;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.adapter.AdapterNativeGIF;
import com.example.item.ItemGIF;
import com.fbcoms.sowaroum.R;

import java.io.IOException;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    AdapterNativeGIF adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new AdapterNativeGIF(this);
        recyclerView.setAdapter(adapter);

        // The GIFs ship with the app in assets/gif, one item per file.
        ArrayList<ItemGIF> arrayList = new ArrayList<>();
        try {
            for (String name : getAssets().list("gif")) {
                arrayList.add(new ItemGIF(name, "file:///android_asset/gif/" + name));
            }
        } catch (IOException e) {
            // If the listing fails, the adapter still gets whatever was collected, possibly an
            // empty list.
            e.printStackTrace();
        }
        adapter.setItems(arrayList);
    }
}
