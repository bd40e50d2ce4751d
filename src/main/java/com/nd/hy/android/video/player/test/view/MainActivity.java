/*
 * Entry screen of the video player test with three buttons. One builds a cmp page address for a
 * single video and opens it through AppFactory, one starts EventVideoActivity and one starts
 * DialogVideoActivity. Both URLs are encoded with ProtocolUtils.URLEncoder before CmpBuilder
 * assembles the address, which is printed and then passed to AppFactory for navigation.
 */
package com.nd.hy.android.video.player.test.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.hy.nd.android.video.player.cmp.CmpBuilder;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

public class MainActivity extends FragmentActivity {

    public MainActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.plt_vd_test_main);

        // Plays a single video by address through the app's page routing.
        Button btnUrl = (Button) findViewById(R.id.btn_url);
        btnUrl.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                goVideoPlayerPageByUrl();
            }
        });

        // Opens the activity that offers both embedded and dialog playback.
        Button btnJson = (Button) findViewById(R.id.btn_video_data);
        btnJson.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                goVideoPlayerPageByVideoData();
            }
        });

        // Opens the activity that offers dialog playback only.
        Button btnDialogVideo = (Button) findViewById(R.id.btn_dialog_video);
        btnDialogVideo.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, DialogVideoActivity.class);
                startActivity(intent);
            }
        });
    }

    private void goVideoPlayerPageByUrl() {
        String title = "mp4 测试资源";
        String videoUrl = "http://media.example/b/p/842/091b0550bcc543efbeaa5165ac0e2abf/41cf1d75d4eb4b849d66bfce18ac6af7.a.mp3";
        String coverUrl = "http://d.3987.com/fantai_150525/desk_009.jpg";  // 封面
        // Both URLs are encoded before being placed as values in the cmp string built below.
        videoUrl = ProtocolUtils.URLEncoder(videoUrl);
        coverUrl = ProtocolUtils.URLEncoder(coverUrl);
        String cmp =
                CmpBuilder.builder()
                        .videoUrl(videoUrl)
                        .title(title)
                        .coverUrl(coverUrl)
                        .scaleType(0)
                        .quality(1)
                        .build();
        // Prints the finished cmp string so the generated address can be checked in the output.
        System.out.println("=== " + cmp);
        // AppFactory resolves the cmp string to a page and opens it from this activity.
        AppFactory.instance().goPage(this, cmp);

    }

    private void goVideoPlayerPageByVideoData() {

        // Passes no extras; EventVideoActivity sets up its own playback and sizes.
        Intent intent = new Intent(this, EventVideoActivity.class);
        startActivity(intent);
    }
}
