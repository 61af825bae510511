/*
 * Pages through the content items of one lesson in a horizontal RecyclerView that ignores touch,
 * so only the next and back buttons move it. loadList reads the lesson's content rows and starts a
 * download for each image, audio or video item. It then builds parallel arrays and hands them to
 * AdapterLessonDisplay, along with a shared score array and the views that show the mark. After
 * every move, buttonsAfterLayout runs btnVisibilityManager, which reveals the end panel and sends
 * a broadcast on the last item. A lesson with no content sends the user to AppFechNewData instead.
 */
package com.selvotix.tujifunzelocal.MainClass;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvotix.tujifunzelocal.Adapter.AdapterLessonDisplay;
import com.selvotix.tujifunzelocal.AppFechNewData;
import com.selvotix.tujifunzelocal.AppLogin;
import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.Helper.Download;
import com.selvotix.tujifunzelocal.Helper.Reset;
import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.R;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivityLessonDisplay extends AppCompatActivity{
    FloatingActionButton back;
    FloatingActionButton next;
    FloatingActionButton getBack;
    AdapterLessonDisplay adapter;
    Context context;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    TextView no_data;
    ProgressBar progress;
    String LessonId;
    SessionManager sessionManager;
    DatabaseHandler databaseHandler;
    View viewEndOfLesson;
    Button btnEndLesson;
    Button exitApp;
    View LessonResultMark;
    TextView resultNumerator;
    TextView resultDenominator;
    /**
     * totalItems stays 0 until loadList finds content. btnVisibilityManager tests the last
     * position against totalItems - 1.
     */
    int totalItems = 0;
    Sys_const sys_const = new Sys_const();
    // The buttons are checked once the list is laid out, when the last visible position is the new one.
    Runnable buttonsAfterLayout = new Runnable() {
        @Override
        public void run() {
            btnVisibilityManager();
        }
    };
    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState);
        setContentView( R.layout.activity_lesson_display );
        this.context = this;
        databaseHandler = new DatabaseHandler(this.context);
        sessionManager    = new SessionManager(this.context);

        back = (FloatingActionButton) findViewById(R.id.back);
        getBack = (FloatingActionButton) findViewById(R.id.getBack);
        getBack.setVisibility( View.GONE);
        next = (FloatingActionButton) findViewById(R.id.next);
        viewEndOfLesson = findViewById(R.id.viewEndOfLesson);
        viewEndOfLesson.setVisibility( View.GONE);
        btnEndLesson = (Button) findViewById(R.id.btnEndLesson);
        exitApp = (Button) findViewById(R.id.exitApp);
        progress = (ProgressBar) findViewById(R.id.progress);
        progress.setVisibility( View.GONE);
        LessonResultMark = findViewById(R.id.LessonResultMark);

        no_data = (TextView) findViewById(R.id.empty_view);
        resultNumerator = (TextView)findViewById(R.id.resultNumerator);
        resultDenominator = (TextView)findViewById(R.id.resultDenominator);
        // extract data from intent sent
        Intent intent = getIntent();
        LessonId = intent.getStringExtra("LessonId");


        // navigation runs first, but its listeners read recyclerView and linearLayoutManager only
        // when clicked, and loadList assigns both right after.
        navigation();
        loadList();

    }

    /**
     * Method to cater for all side navigation
     */
    public void navigation(){
        next.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Moves one item past the last visible one: if item 2 is shown, this scrolls to
                // position 3.
                recyclerView.getLayoutManager().scrollToPosition(linearLayoutManager.findLastVisibleItemPosition()+1);

                recyclerView.post(buttonsAfterLayout);
                }
            }
        );

        back.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Moves one item before the last visible one. btnVisibilityManager hides back
                // while position 0 is last visible, so this is pressed from position 1 or later.
                recyclerView.getLayoutManager().scrollToPosition(linearLayoutManager.findLastVisibleItemPosition()-1);
                recyclerView.post(buttonsAfterLayout);
            }
        });
        // back starts hidden, because the first page has nothing before it, until the first
        // visibility check runs.
        back.setVisibility( View.GONE);
        btnEndLesson.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {

               // Ending the lesson only closes this screen and returns to whatever is beneath it
               // on the back stack.
               finish();
            }
        });

        exitApp.setOnClickListener( new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // A Reset is created with this context and the object itself is discarded.
                new Reset(context);
                Intent intent = new Intent(context,AppLogin.class);
                // NEW_TASK with CLEAR_TASK empties the task, so AppLogin is left alone and Back
                // cannot return to the lesson screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Method responsible for the navigation buttons' visibility
     */
    public void btnVisibilityManager(){
        // With 5 items, position 4 is the last: next hides, the end panel shows, and the broadcast
        // is sent. It is sent again every time the check runs while still on that item.
        if(linearLayoutManager.findLastVisibleItemPosition() == totalItems-1){
        next.setVisibility( View.GONE);
        viewEndOfLesson.setVisibility( View.VISIBLE);
            Intent intent = new Intent();
            intent.setAction(sys_const.getBrodcastMark());
            context.sendBroadcast(intent);


        }else{
            next.setVisibility( View.VISIBLE);
            viewEndOfLesson.setVisibility( View.GONE);
        }
        // back visibility is decided separately from next, so a one-item lesson shows neither
        // button.
        if(linearLayoutManager.findLastVisibleItemPosition() == 0){
            back.setVisibility( View.GONE);
        }else{

            back.setVisibility( View.VISIBLE);
        }
    }
    public void loadList(){
        // load Recycler View
        recyclerView = (RecyclerView)findViewById(R.id.lessonRecyclerView);
        linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Scrolling is also kept out of any parent, and the touch listener below consumes every
        // event. Position changes only through the buttons, which keeps the visibility checks in
        // step.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setOnTouchListener( new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // recycler view doesnt scroll now
                return true;
            }
        });
        DatabaseHandler db = new DatabaseHandler(this.context);
        ArrayList<HashMap<String, String>> AppData =db.getLessonContent(LessonId);// get all lesson contents related to this lesson
        int dataLen = AppData.size();
        if(dataLen > 0){
            Log.i("Display","Number of Data "+dataLen);
            String[] IDs = new String[dataLen];// holds all the content ids
            String[] Lesson_Id = new String[dataLen];// hold all lesson Ids in which the content refers to
            // Every entry starts at 0; the adapter keeps each checked item's score here.
            float scores[] =new float[dataLen];// scores of the items, kept by the adapter
            int[] Types = new int[dataLen];//used to store the types of all the content

            for (int i = 0; i < dataLen; i++) {
                HashMap<String, String> map = AppData.get(i);
                IDs[i] = map.get("content_id");
                Lesson_Id[i] = map.get("lesson_id");
                // A missing or non-numeric content_type throws NumberFormatException, which
                // loadList does not catch.
                Types [i] = Integer.parseInt(map.get("content_type"));
                Log.e("Lesson ", "Content Type="+ map.get("content_type"));

                // Only image, audio and video items start a download, one per item, before the
                // adapter is built. Other types get none.
                if(Types[i]==AdapterLessonDisplay.TYPE_IMAGE || Types[i]==AdapterLessonDisplay.TYPE_AUDIO || Types[i]==AdapterLessonDisplay.TYPE_VIDEO ){// download the media file for media content types
                    downloadContent(IDs[i],Types[i]);
                }
            }

            // The arrays are indexed alike, so entry i of IDs, Lesson_Id, Types and scores all
            // describe the same content item.
            this.adapter = new AdapterLessonDisplay(this.context, IDs, Lesson_Id, Types, scores,LessonResultMark,resultNumerator,resultDenominator,linearLayoutManager);
            recyclerView.setAdapter(adapter);
            // totalItems equals dataLen, so the last page is position dataLen - 1.
            totalItems = IDs.length;// get IDs length so as to enable intelligent manual scroll
            // The first check runs after the initial layout and sets the buttons for position 0.
            recyclerView.post(buttonsAfterLayout);
        }else{
            Log.e("Display","Number of Data "+dataLen);
            recyclerView.setVisibility( View.GONE );// hide recyclerview
            no_data.setVisibility( View.VISIBLE );// show error Text
            viewEndOfLesson.setVisibility( View.GONE );//hide end view
            back.setVisibility( View.GONE );//hide backBtn
            getBack.setVisibility( View.VISIBLE );//show back to previous lesson Btn
            next.setVisibility( View.GONE );// hide next btn
            // The empty state is replaced at once: this screen finishes and AppFechNewData opens.
            Intent intent = new Intent(this, AppFechNewData.class);
            finish();
            startActivity(intent);
        }
    }

    /**
     *  Method responsible for delivering signal which carry file name required for downloading
     */
    public void downloadContent( String contentId, int type){// download the media file of the content

        // Only the first matching row is used. Its relative path is appended to the web content
        // location to form the URL, and the same path is passed as Download's second argument,
        // together with the shared progress bar.
        Log.e("Download Image"," Type Id ="+type);
        DatabaseHandler databaseHandler = new DatabaseHandler(context);//create database object


        ArrayList<HashMap<String, String>> AppData =databaseHandler.getMediaContent(contentId,type);// get media content with the following id
        if(AppData.size() > 0){// if there is a content in the database
            String filePath = AppData.get(0).get("path");// get file path

            // signal to start the download procceduer.
           new   Download(sys_const.getWebContentLocation()+filePath,filePath, progress);
        }
    }


    /**
     * The same lookup as downloadContent, fixed to TYPE_IMAGE and reading the path column.
     */
    public void downloadImage(String id){// download image content
        DatabaseHandler databaseHandler = new DatabaseHandler(this.context);
        ArrayList<HashMap<String, String>> AppData =databaseHandler.getMediaContent(id,AdapterLessonDisplay.TYPE_IMAGE);
        if(AppData.size() > 0){
            String lesson_Image = AppData.get(0).get("path");
            new   Download(sys_const.getWebContentLocation()+lesson_Image,lesson_Image, progress);
        }
    }

    public void downloadVideo(String id){// download video content
        DatabaseHandler databaseHandler = new DatabaseHandler(this.context);
        ArrayList<HashMap<String, String>> AppData =databaseHandler.getMediaContent(id,AdapterLessonDisplay.TYPE_VIDEO);
        if(AppData.size() > 0){
            // This reads the LessonVideo column rather than path. getVideoLocation equals
            // getWebContentLocation in Sys_const, so only the column key differs from
            // downloadContent.
            String lesson_video = AppData.get(0).get("LessonVideo");
            new   Download(sys_const.getVideoLocation()+lesson_video,lesson_video, progress);
        }
    }

}
