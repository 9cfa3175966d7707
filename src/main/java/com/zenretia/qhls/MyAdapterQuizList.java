/*
 * A RecyclerView adapter that shows a numbered list of multiple-choice Questions, each with four
 * radio options, the answer the user marked, and any valuation result. onBindViewHolder first
 * resets each recycled row, then marks the user's answer through updateStyles and disables options
 * when the item's status flag is "C" or "V". MyViewHolder handles clicks on the options: it
 * restyles them and reports the 1-based row number and the chosen letter to
 * QHLSQuizPage.ClickListener, which it holds only through a weak reference. The adapter-wide
 * status string is passed into each holder and blocks all clicks when it is "C" or "V", while each
 * item's own status flag controls which options are enabled.
 */
package com.zenretia.qhls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenretia.CommonFunctions;
import com.zenretia.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyAdapterQuizList extends RecyclerView.Adapter<MyAdapterQuizList.MyViewHolder> {


    /**
     * The same listener is handed to every holder created in onCreateViewHolder.
     */
    private final QHLSQuizPage.ClickListener listener;
    private final List<Question> itemsList;
    public Context context;
    /**
     * This status is copied into each holder when the holder is created, so changing it later does
     * not affect holders that already exist.
     */
    public String status;

    public MyAdapterQuizList(Context context, List<Question> itemsList, String status, QHLSQuizPage.ClickListener listener) {
        this.listener = listener;
        this.itemsList = itemsList;
        this.context = context;
        this.status = status;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.qhls_question_list_item_row, parent, false);
        return new MyViewHolder(v, listener, status);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // A new CommonFunctions is built on every bind, only to format the serial number.
        CommonFunctions commonFunctions = new CommonFunctions(context);


        Question item = itemsList.get(position);
        // The position starts at 0, so the first row is numbered from the string "1".
        holder.srlNum.setText(commonFunctions.formatSrlNumTwoLetter(String.valueOf(position + 1)));
        holder.qText.setText(item.getqText());
        System.out.println("question.getqText(): " + item.getqText());
        holder.radioOptionA.setText("A " + item.getOptionA());
        holder.radioOptionB.setText("B " + item.getOptionB());
        holder.radioOptionC.setText("C " + item.getOptionC());
        holder.radioOptionD.setText("D " + item.getOptionD());

        System.out.println("question.radioOptionD(): " + item.getOptionD());
        System.out.println("question.getUserMarked(): " + item.getUserMarked());

        System.out.println("question.getMark_display(): " + item.getMark_display());
        // When mark_display is "Y", the remarks panel is shown. A mark of "1" gets the remarks
        // plus the mark in green with a green tick; any other mark shows the remarks alone in red
        // with a red cross.
        if (item.getMark_display().equals("Y")) {
            holder.valuation_remarks_linear.setVisibility(View.VISIBLE);

            if (item.getValuation_mark().equals("1")) {
                holder.valuation_remarks.setText(item.getValuation_remarks() + ". " + "മാർക്ക്: " + item.getValuation_mark());

                holder.qhls_answered_status_image.setImageResource(R.drawable.green_tick);
                holder.valuation_remarks.setTextColor(context.getResources().getColor(R.color.green1));

            } else {
                holder.valuation_remarks.setText(item.getValuation_remarks());

                holder.qhls_answered_status_image.setImageResource(R.drawable.cancel_red);
                holder.valuation_remarks.setTextColor(context.getResources().getColor(R.color.red));

            }
        } else {
            holder.valuation_remarks_linear.setVisibility(View.GONE);
        }

        item.getValuation_mark();


        System.out.println("question.getStatus_flag(): " + item.getStatus_flag());
        // Holders are recycled, so the check, enabled state and text style must be reset here;
        // otherwise one question's selection or lock would carry over to the row that reuses it.
        holder.questionOption.clearCheck();
        RadioButton[] options = {holder.radioOptionA, holder.radioOptionB, holder.radioOptionC, holder.radioOptionD};
        for (RadioButton option : options) {
            option.setEnabled(true);
            holder.chaneTextStyleToNormal(holder.itemView, option);
        }
        // An empty answer, after trimming, always shows the red cross. The options are locked only
        // when the item's flag is "C" or "V".
        if (item.getUserMarked().trim().equals("")) {
            holder.qhls_answered_status_image.setVisibility(View.VISIBLE);
            holder.qhls_answered_status_image.setImageResource(R.drawable.cancel_red);

            // Set radio buttons editable status
            if (item.getStatus_flag().equals("C") || item.getStatus_flag().equals("V")) {
                holder.radioOptionA.setEnabled(false);
                holder.radioOptionB.setEnabled(false);
                holder.radioOptionC.setEnabled(false);
                holder.radioOptionD.setEnabled(false);
            }
        }
        else
        {
            holder.qhls_answered_status_image.setVisibility(View.VISIBLE);

            // Display selected option with different text style
            // Make text BOLD for valuated answers
            if (item.getUserMarked().trim().equals("A")) {
                updateStyles(holder.radioOptionA, item, holder.qhls_answered_status_image, holder.radioOptionB, holder.radioOptionC, holder.radioOptionD);
            } else if (item.getUserMarked().trim().equals("B")) {
                updateStyles(holder.radioOptionB, item, holder.qhls_answered_status_image, holder.radioOptionA, holder.radioOptionC, holder.radioOptionD);
            } else if (item.getUserMarked().trim().equals("C")) {
                updateStyles(holder.radioOptionC, item, holder.qhls_answered_status_image, holder.radioOptionA, holder.radioOptionB, holder.radioOptionD);
            } else if (item.getUserMarked().trim().equals("D")) {
                updateStyles(holder.radioOptionD, item, holder.qhls_answered_status_image, holder.radioOptionA, holder.radioOptionB, holder.radioOptionC);
            }
        }


        // Each option's hint combines the question id and its letter, e.g. id "15" gives "15_A" to
        // "15_D".
        holder.radioOptionA.setHint(item.getId() + "_" + "A");
        holder.radioOptionB.setHint(item.getId() + "_" + "B");
        holder.radioOptionC.setHint(item.getId() + "_" + "C");
        holder.radioOptionD.setHint(item.getId() + "_" + "D");

    } // end onBindViewHolder


    /**
     * first is the chosen option and second is the status image. The chosen option is always
     * checked. With mark_display "Y" it is made bold, and under flag "V" it is coloured green with
     * a tick for mark "1", or red with a cross otherwise. In every other case it gets the primary
     * colour and a green tick. For flag "C" or "V", only the three other options are disabled, and
     * the chosen one stays enabled.
     */
    public void updateStyles(RadioButton first, Question item, ImageView second, RadioButton third, RadioButton forth, RadioButton fifth) {
        // If answer marked by valuator
        String mMarks = item.getValuation_mark();

        first.setChecked(true);
        if (item.getMark_display().equals("Y")) {
            first.setTypeface(first.getTypeface(), Typeface.BOLD);
            if (item.getStatus_flag().equals("V")) {
                if (mMarks.equals("1")) {
                    second.setImageResource(R.drawable.green_tick);
                    first.setTextColor(context.getResources().getColor(R.color.green1));

                } else {
                    second.setVisibility(View.VISIBLE);
                    second.setImageResource(R.drawable.cancel_red);
                    first.setTextColor(context.getResources().getColor(R.color.red1));
                }
            } else {
                second.setImageResource(R.drawable.green_tick);
                first.setTextColor(context.getResources().getColor(R.color.primary));
            }
        } else {
            second.setImageResource(R.drawable.green_tick);
            first.setTextColor(context.getResources().getColor(R.color.primary));
        }
        if (item.getStatus_flag().equals("C") || item.getStatus_flag().equals("V")) {
            third.setEnabled(false);
            forth.setEnabled(false);
            fifth.setEnabled(false);
        }

    } // end updateStyles

    @Override
    public int getItemCount() {
        return this.itemsList.size();
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        /**
         * The weak reference keeps a holder from holding on to the listener; get() returns null
         * once the listener has been collected.
         */
        private WeakReference<QHLSQuizPage.ClickListener> listenerRef;
        public String status;
        private TextView qText;
        private TextView srlNum;
        public RadioGroup questionOption;
        public RadioButton radioOptionA, radioOptionB, radioOptionC, radioOptionD;
        private TextView valuation_remarks;
        private ImageView qhls_answered_status_image;
        public LinearLayout valuation_remarks_linear;


        private ImageView profile_pic;
        private TextView examName, filledStatus, qhlsRegisterStatus, examDate, exam_status, attended_status;

        public LinearLayout departments_lin, zones_count_lin, units_count_lin,
                meeting_url_lin, memberMobile_lin,
                questionOption_A, questionOption_B, questionOption_C, questionOption_D;


        public MyViewHolder(View itemView, QHLSQuizPage.ClickListener listener, String status) {
            super(itemView);
            // The row view and each option share this one onClick, which tells them apart by view
            // id.
            listenerRef = new WeakReference<>(listener);
            this.status = status;

            qText = itemView.findViewById(R.id.qText);
            srlNum = itemView.findViewById(R.id.srlNum);
            questionOption = itemView.findViewById(R.id.questionOption);
            radioOptionA = itemView.findViewById(R.id.radioOptionA);
            radioOptionB = itemView.findViewById(R.id.radioOptionB);
            radioOptionC = itemView.findViewById(R.id.radioOptionC);
            radioOptionD = itemView.findViewById(R.id.radioOptionD);
            valuation_remarks = (TextView) itemView.findViewById(R.id.valuation_remarks);
            qhls_answered_status_image = itemView.findViewById(R.id.qhls_answered_status_image);
            valuation_remarks_linear = (LinearLayout) itemView.findViewById(R.id.valuation_remarks_linear);


            // A click on the row background matches no option id, so it shows the "Not Selected"
            // toast and reports an empty letter.
            itemView.setOnClickListener(this);
            radioOptionA.setOnClickListener(this);
            radioOptionB.setOnClickListener(this);
            radioOptionC.setOnClickListener(this);
            radioOptionD.setOnClickListener(this);

        }


        public void chaneTextStyleToNormal(View v, RadioButton r) {
            // Resets the option to normal weight and black text, which clears the bold and colours
            // set by updateStyles.
            r.setTypeface(Typeface.create(r.getTypeface(), Typeface.NORMAL));
            r.setTextColor(v.getResources().getColor(R.color.black));
        }

        public void chaneTextStyleToSelected(View v, RadioButton r) {
            // Only the colour changes here; the font weight stays as it was.
            r.setTextColor(v.getResources().getColor(R.color.primary));
        }

        @Override
        public void onClick(View v) {
            System.out.println("onClick 93:");
            String markSelected;
            // With status "C" or "V", clicks do nothing and the listener is never called.
            if(this.status.equals("C") || this.status.equals("V")){

            }
            else {
                if (v.getId() == radioOptionA.getId()) {
                    chaneTextStyleToSelected(v, radioOptionA);
                    chaneTextStyleToNormal(v, radioOptionB);
                    chaneTextStyleToNormal(v, radioOptionC);
                    chaneTextStyleToNormal(v, radioOptionD);
                    markSelected = "A";
                } else if (v.getId() == radioOptionB.getId()) {
                    chaneTextStyleToSelected(v, radioOptionB);
                    chaneTextStyleToNormal(v, radioOptionA);
                    chaneTextStyleToNormal(v, radioOptionC);
                    chaneTextStyleToNormal(v, radioOptionD);
                    markSelected = "B";
                } else if (v.getId() == radioOptionC.getId()) {
                    chaneTextStyleToSelected(v, radioOptionC);
                    chaneTextStyleToNormal(v, radioOptionA);
                    chaneTextStyleToNormal(v, radioOptionB);
                    chaneTextStyleToNormal(v, radioOptionD);
                    markSelected = "C";

                } else if (v.getId() == radioOptionD.getId()) {

                    chaneTextStyleToSelected(v, radioOptionD);
                    chaneTextStyleToNormal(v, radioOptionA);
                    chaneTextStyleToNormal(v, radioOptionB);
                    chaneTextStyleToNormal(v, radioOptionC);
                    markSelected = "D";

                } else {
                    Toast.makeText(v.getContext(), "Not Selected any option ", Toast.LENGTH_SHORT).show();
                    markSelected = "";
                }

                // The reported position is 1-based, e.g. the third row reports 3. If the holder is
                // no longer bound, getAdapterPosition gives RecyclerView.NO_POSITION (-1), so 0 is
                // reported.
                listenerRef.get().onPositionClicked(getAdapterPosition() + 1, markSelected);
            }
        }

        @Override
        public boolean onLongClick(View v) {

            // Shows a dialog naming the position and then reports the 0-based position to
            // onLongClicked, unlike the 1-based position sent by onClick. Returning true consumes
            // the long press.
            final AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
            builder.setTitle("Hello Dialog")
                    .setMessage("LONG CLICK DIALOG WINDOW FOR ICON " + String.valueOf(getAdapterPosition()))
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });


            final AlertDialog alert = builder.create();
            alert.show();


            listenerRef.get().onLongClicked(getAdapterPosition());
            return true;
        }
    }
}
