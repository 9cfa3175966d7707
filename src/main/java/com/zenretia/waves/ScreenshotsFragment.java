/*
 * Shows a step-by-step guide made of eight screenshots, one at a time, each with its caption.
 * Every entry pairs an image URL with a step caption; Glide loads the image and a TextView shows
 * the caption. The next and previous buttons move a current index within the array bounds and
 * redraw the image and caption. The views are found through the host activity rather than through
 * this fragment's own view.
 */
package com.zenretia.waves;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenretia.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class ScreenshotsFragment extends Fragment {




    /**
     * The two ImageView fields are never assigned here; the views used are looked up in
     * fun_SetImage_SetText instead.
     */
    ImageView imageView;
    ImageView imgShowScreenshoSlide;
    /**
     * Each row is {image URL, caption}, read as strUrls[i][0] and strUrls[i][1].
     */
    String[][] strUrls;
    int inLen, inCurentIndex;

    public ScreenshotsFragment() {
        // Required empty public constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_screenshots, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // The index restarts at 0 each time the view is created, and the first entry is shown
        // before the buttons are wired.
        inCurentIndex = 0;

        //create two dimention array with images urls and text
        strUrls = new String[][]{
                {"http://guide-images.example/a1.jpg", "Step 1 : Select Menu"},
                {"http://guide-images.example/a2.jpg", "Step 2 : Select New Broadcast"},
                {"http://guide-images.example/a3.jpg", "Step 3 : Select Contacts to insert"},
                {"http://guide-images.example/a4.jpg", "Step 4 : Confirm Selection"},
                {"http://guide-images.example/a5.jpg", "Step 5 : Click to change Broadcast Category name"},
                {"http://guide-images.example/a6.jpg", "Step 6 : Click to edit Broadcast Category name"},
                {"http://guide-images.example/a7.jpg", "Step 7 : Type in New Broadcast Category Name"},
                {"http://guide-images.example/a8.jpg", "Step 8 : Broadcast list is ready"}
        };

        //get array length
        inLen = strUrls.length;

        //call function to show image initial
        fun_SetImage_SetText(strUrls[0][0], strUrls[0][1]);

        //show image and text after clicking next or previous button
        ImageView bnt_Next = (ImageView) getActivity().findViewById(R.id.Fragment_Screenshot_ImageView_Next);
        // Both buttons are found through the activity, so the fragment's layout must already be
        // reachable from it at this point.
        ImageView bnt_Prev = (ImageView) getActivity().findViewById(R.id.Fragment_Screenshot_ImageView_Previous);
        bnt_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fun_Load_NextImage_Text();
            }
        });
        bnt_Prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fun_Load_PrevImage_text();
            }
        });



    }

    public void fun_Load_NextImage_Text() {
        // Moves forward only while a later entry exists: with 8 entries the index stops at 7, and
        // further taps do nothing.
        if (inCurentIndex + 1 < inLen) {
            inCurentIndex = inCurentIndex + 1;
            fun_SetImage_SetText(strUrls[inCurentIndex][0], strUrls[inCurentIndex][1]);
        }
    }
    public void fun_Load_PrevImage_text(){
        // Moves back only while the index stays at 0 or above, so tapping previous on the first
        // step does nothing.
        if(inCurentIndex - 1 >= 0 ){
            inCurentIndex = inCurentIndex - 1;
            fun_SetImage_SetText(strUrls[inCurentIndex][0], strUrls[inCurentIndex][1]);
        }
    }

    /**
     * Looks up the image and caption views on every call instead of caching them.
     */
    public void fun_SetImage_SetText(String strImgUrl, String strText){

        ImageView imgScreen = (ImageView) getActivity().findViewById(R.id.Fragment_Screenshot_ImageView_Screen);
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(strImgUrl).into(imgScreen);
        TextView tvText = (TextView) getActivity().findViewById(R.id.Fragment_Screenshot_TextView_Steps);
        tvText.setText(strText);
    }
}
