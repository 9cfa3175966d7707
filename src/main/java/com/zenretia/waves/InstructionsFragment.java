/*
 * Shows a fixed set of instruction texts as a vertically scrolling list. Android first calls
 * onCreateView to inflate the layout, then onViewCreated hands that view and the array to
 * FillREcyclerView. FillREcyclerView finds the RecyclerView, gives it a vertical
 * LinearLayoutManager, and attaches an InstructionsAdapter over the array. The lookup has to come
 * after inflation, because the RecyclerView exists only inside the inflated layout. Any failure
 * while setting up the list is logged and swallowed, so the screen still appears, just without
 * rows.
 */
package com.zenretia.waves;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenretia.R;

public class InstructionsFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * Twenty-six entries, all the same text, passed whole to the adapter in onViewCreated; editing
     * this array is what changes the list content.
     */
    String[] strDataInstructions = new String[]{
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക",
            "എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക, എല്ലാ നിർദേശങ്ങളും കൃത്യമായി വായിക്കുക"};

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to container
     * itself; attaching it here as well would give it a second parent and fail.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_instructions, container, false);
    }

    /**
     * Runs once the view from onCreateView exists, so the RecyclerView can be found by id inside
     * it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.FillREcyclerView(view, strDataInstructions);
    }

    /**
     * The given view must contain a RecyclerView with id RV_Instructions; calling this again
     * replaces both the layout manager and the adapter.
     */
    public void FillREcyclerView(View view, String[] data) {
        try {
            // A missing id yields null and a later call on rv throws, while a view of another type
            // fails the cast; both land in the catch below.
            RecyclerView rv = (RecyclerView) view.findViewById(R.id.RV_Instructions);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(llm);
            InstructionsAdapter instructionsAdapter = new InstructionsAdapter(data);
            rv.setAdapter(instructionsAdapter);
        } catch (Exception e) {
            Log.e("INSTRUCTION ERROR", e.getMessage());
        }

    }
}
