/*
 * Defines the shared constants for a live-streaming module. The outer class holds int codes: event
 * and information codes, codec, encode and decode method ids, resolution and noise-suppression
 * levels, default audio/video settings, and negative error codes grouped by source. The nested
 * StatsConstants holds the string keys used in statistics reports, the string values some of those
 * keys take, and a few int timer periods. Every field is public static final, so the other classes
 * read them directly and no instance is needed. LiveConfig takes its defaults from these
 * constants.
 */
package com.quanorio.media.live.config;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * All fields are compile-time constants of primitive or String type, so Java copies their values
 * into each class that uses them. After changing a value, any class that reads it has to be
 * recompiled, or it keeps using the old value.
 */
public class BaseConstants {

    //live base event keys
    public static final int LIVE_CAMERA_INIT_DONE = 1000;
    /**
     * Camera events use the 1000 range. LIVE_RECORD_STOPPED is 2, the same number as
     * CODEC_ID_HEVC, ENCODE_METHOD_HARDWARE and others, so an int code only has meaning when it is
     * compared within its own group.
     */
    public static final int LIVE_CAMERA_FACING_CHANGED = 1002;
    public static final int LIVE_RECORD_STOPPED = 2;

    //codec id
    public static final int CODEC_ID_AVC = 1;
    public static final int CODEC_ID_HEVC = 2;
    /**
     * At 256, the audio codec id is kept apart from the video codec ids 1 and 2. A single codec-id
     * field can therefore hold either kind without the two clashing.
     */
    public static final int CODEC_ID_AAC = 256;

	//Encoding method
	public static final int ENCODE_METHOD_SOFTWARE_COMPAT = 1;
	/**
	 * The declaration order does not match the numbers: compat is 1, hardware is 2 and plain
	 * software is 3. Callers must compare against these names rather than assume the values rise
	 * from hardware to software.
	 */
	public static final int ENCODE_METHOD_SOFTWARE = 3;
    public static final int ENCODE_METHOD_HARDWARE = 2;

    //Decode method
    public static final int DECODE_METHOD_SOFTWARE = 1;
    /**
     * Decode methods reuse 1 and 2 but assign them the other way round from the encode methods,
     * where 2 means hardware and 1 means software compat.
     */
    public static final int DECODE_METHOD_HARDWARE = 2;

    //video resolution
    public static final int VIDEO_RESOLUTION_360P = 0;
    /**
     * Resolution levels rise from 0 to 4 with size, so a larger level means a larger frame. Level
     * 0 is also the value of DEFAULT_PREVIEW_RESOLUTION and DEFAULT_TARGET_RESOLUTION, which makes
     * 360P the default for both.
     */
    public static final int VIDEO_RESOLUTION_480P = 1;
    public static final int VIDEO_RESOLUTION_540P = 2;
    public static final int VIDEO_RESOLUTION_720P = 3;
    public static final int VIDEO_RESOLUTION_1080P = 4;

    //audio final Noise Suppression level
    public static final int AUDIO_NS_LEVEL_0 = 0;
    /**
     * Each level constant is equal to its own number, so a level between 0 and 3 can be passed
     * straight through as the int.
     */
    public static final int AUDIO_NS_LEVEL_1 = 1;
    public static final int AUDIO_NS_LEVEL_2 = 2;
    public static final int AUDIO_NS_LEVEL_3 = 3;


    /************************** information event **************************/
    //推流是否成功
    public static final int LIVE_OPEN_SUCCESS = 0;
    /**
     * All information and event codes here are zero or positive, while every error code below is
     * negative. The sign alone therefore tells a success or information callback apart from an
     * error.
     */
    public static final int LIVE_OPEN_LOCAL_SUCCESS = 1;

    //推流相机参数改变事件
    public static final int LIVE_PREVIEW_SIZE_CHANGED = 2000;

    //发送数据慢
    public static final int LIVE_FRAME_SEND_SLOW = 3001;

    //带宽估计码率升高
    public static final int LIVE_EST_BW_RAISE = 3002;

    //带宽估计码率降低
    public static final int LIVE_EST_BW_DROP = 3003;

    /************************** screen record event **************************/
    //当前设备不支持录屏功能
    public static final int SCREEN_RECORD_UNSUPPORTED = 5001;

    //录屏权限被拒绝
    public static final int SCREEN_RECORD_PERMISSION_DENIED = 5002;


    /************************ config value *****************************/

    public static final int DEFAULT_AUDIO_CHANNELS = 1;

    /**
     * This is in bits per second. LiveConfig.audioBitrate defaults to 48, which is this value
     * divided by 1000.
     */
    public static final int DEFAULT_AUDIO_BITRATE = 48000;

    /**
     * This is the sample rate in hertz; the value is 44100.
     */
    public static final int DEFAULT_AUDIO_SAMPLE_RATE = 44100;

    /**
     * The initial video bitrate sits between the bounds that follow: 200000 ≤ 600000 ≤ 800000.
     * Keep that order if any of the three values changes.
     */
    public static final int DEFAULT_INIT_VIDEO_BITRATE = 600000;

    /**
     * LiveConfig.maxVideoBitrate defaults to 800, which is this value divided by 1000.
     */
    public static final int DEFAULT_MAX_VIDEO_BITRATE = 800000;

    public static final int DEFAULT_MIN_VIDEO_BITRATE = 200000;

    /**
     * A value of 0 selects VIDEO_RESOLUTION_360P.
     */
    public static final int DEFAULT_PREVIEW_RESOLUTION = 0;

    public static final int DEFAULT_TARGET_RESOLUTION = 0;

    /**
     * The target frame rate, the preview frame rate and the general frame rate are all 15.0f.
     * LiveConfig.frameRate uses the same number.
     */
    public static final float DEFAULT_TARGET_FPS = 15.0f;

    public static final float DEFAULT_PREVIEW_FPS = 15.0f;

    public static final float DEFAULT_FRAME_RATE = 15.0f;

    /**
     * LiveConfig.iFrameInterval defaults to the same value, 3f.
     */
    public static final float DEFAULT_IFRAME_INTERVAL = 3.0f;

    /************************** error **************************/

    //camera error
    public static final int CAMERA_ERROR_UNKNOWN = -2001;
    /**
     * The -2xxx block is shared. Camera errors use -2001, -2002, -2006 and -2007, while -2003 to
     * -2005 belong to the audio recorder and to A/V sync, so the range alone does not identify the
     * failing device.
     */
    public static final int CAMERA_ERROR_START_FAILED = -2002;
    public static final int CAMERA_ERROR_SERVER_DIED = -2006;
    public static final int CAMERA_ERROR_EVICTED = -2007;

    /**
     * Within this block, UNKNOWN (-2005) comes after START_FAILED (-2003) by number, even though
     * it is declared first.
     */
    public static final int AUDIO_RECORDER_ERROR_UNKNOWN = -2005;
    public static final int AUDIO_RECORDER_ERROR_START_FAILED = -2003;
    public static final int STREAMER_ERROR_AV_ASYNC = -2004;

    //encoder error
    public static final int VIDEO_ENCODER_ERROR_UNKNOWN = -1003;
    /**
     * Encoder and streamer errors are interleaved in the -1xxx range. The encoder takes -1003,
     * -1004, -1008 and -1011, and the streamer takes -1006, -1007, -1009 and -1010.
     */
    public static final int VIDEO_ENCODER_ERROR_UNSUPPORTED = -1004;
    public static final int AUDIO_ENCODER_ERROR_UNKNOWN = -1011;
    public static final int AUDIO_ENCODER_ERROR_UNSUPPORTED = -1008;

    //streamer error
    public static final int STREAMER_ERROR_CONNECT_FAILED = -1006;
    public static final int STREAMER_ERROR_CONNECT_BREAKED = -1007;
    public static final int STREAMER_ERROR_DNS_PARSE_FAILED = -1009;
    public static final int STREAMER_ERROR_PUBLISH_FAILED = -1010;

    //streamer related backend error
    public static final int STREAMER_ERROR_ALREADY_EXIST_STREAM_NAME = -3101;
    /**
     * Backend errors are numbered without gaps from -3101 to -3107, one code for each rejection
     * reason reported by the server side.
     */
    public static final int STREAMER_ERROR_SIGNATURE_NOT_MATCH= -3102;
    public static final int STREAMER_ERROR_REFER_NOT_MATCH= -3103;
    public static final int STREAMER_ERROR_FORBIDDEN= -3104;
    public static final int STREAMER_ERROR_INVALID_ACCESS_KEY= -3105;
    public static final int STREAMER_ERROR_MISS_ACCESS_KEY= -3106;
    public static final int STREAMER_ERROR_INTERNAL_ERROR= -3107;

    //local push error
    public static final int LOCAL_PUSH_ERROR_UNKNOWN = -4000;
    /**
     * Local push errors run from -4000 to -4004, and -4000 is the catch-all UNKNOWN code.
     */
    public static final int LOCAL_PUSH_ERROR_OPEN_FAILED = -4001;
    public static final int LOCAL_PUSH_ERROR_WRITE_FAILED = -4002;
    public static final int LOCAL_PUSH_ERROR_CLOSE_FAILED = -4003;
    public static final int LOCAL_PUSH_ERROR_FORMAT_NOT_SUPPORTED = -4004;

    /**
     * Boolean.FALSE unboxes to false, so the print never runs and creating an instance has no side
     * effect. The source still names ImAppFix, so that class has to be available when this file
     * compiles.
     */
    public BaseConstants() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Most entries are report key names. Others are the values certain keys take, such as
     * "hard264" for VIDEO_ENCODE_TYPE, and the group ends with int periods. Because the class is
     * static, it needs no BaseConstants instance.
     */
    public static final class StatsConstants{
        /********************** device info**********************/
        //app id
        public static final String APP_PACKAGE_NAME = "pkg_name";

        //device id
        public static final String DEVICE_ID = "dev_id";

        //device model
        public static final String DEVICE_MODEL = "dev_model";

        //the version of system
        public static final String SYSTEM_VERSION = "os_ver";

        //the version of sdk
        public static final String SDK_VERSION_VALUE = "1.0";

        //the platform of system,such as iOS, Android
        public static final String SYSTEM_PLATFORM = "platform";

        //platform value
        public static final String SYSTEM_PLATFORM_VALUE = "android";


        /******************** Streaming info **************************/
        //video encode type
        public static final String VIDEO_ENCODE_TYPE = "video_encode_type";
        /**
         * These are values for VIDEO_ENCODE_TYPE. Each name pairs hardware or software with 264 or
         * 265, the same two choices that ENCODE_METHOD_* and CODEC_ID_AVC/HEVC express as ints.
         */
        public static final String ENCODE_HARD265 = "hard265";
        public static final String ENCODE_HARD264 = "hard264";
        public static final String ENCODE_SOFT264 = "soft264";
        public static final String ENCODE_SOFT265 = "soft265";

        //audio encode type
        public static final String AUDIO_ENCODE_TYPE = "audio_encode_type";
        /**
         * These are values for AUDIO_ENCODE_TYPE. The software and hardware variants differ only
         * in their prefix, and the suffix names the profile.
         */
        public static final String AUDIO_ENCODE_PROFILE_SOFT_HE = "soft_aac_he";
        public static final String AUDIO_ENCODE_PROFILE_SOFT_HEHE_V2 = "soft_aac_hev2";
        public static final String AUDIO_ENCODE_PROFILE_SOFT_LOW = "soft_aac_lc";
        public static final String AUDIO_ENCODE_PROFILE_HARD_HE = "at_aac_he";
        public static final String AUDIO_ENCODE_PROFILE_HARD_HEHE_V2 = "at_aac_hev2";
        public static final String AUDIO_ENCODE_PROFILE_HARD_LOW = "at_aac_lc";

        //video encode profile
        public static final String VIDEO_ENCODE_PROFILE = "video_encode_profile";
        /**
         * ENCODE_PROFILE_DEFAULT and ENCODE_SCENCE_DEFAULT are both "Default", so that value is
         * only meaningful next to the key it was stored under.
         */
        public static final String ENCODE_PROFILE_DEFAULT = "Default";
        public static final String ENCODE_PROFILE_LOWPOWER = "LowPower";
        public static final String ENCODE_PROFILE_HIGH = "HighPerformance";
        public static final String ENCODE_PROFILE_BALANCE = "Balance";

        //live scene
        public static final String VIDEO_SCENE = "live_scene";
        public static final String ENCODE_SCENCE_DEFAULT = "Default";
        public static final String ENCODE_SCENCE_SHOWSELF = "Showself";
        public static final String ENCODE_SCENCE_GAME = "Game";

        //video source resolution
        public static final String RESOLUTION = "resolution";

        //video frame rate
        public static final String FRAME_RATE = "frame_rate";

        //video I-frame interval
        public static final String IFRAME_INTERVAL = "iframe_interval";

        //sampling rate of audio
        public static final String SAMPLE_AUDIO_RATE = "sample_audio_rate";

        //audio channels, default 1
        public static final String AUDIO_CHANNELS = "audio_channels";

        //audio bite rate ,default 48000
        public static final String AUDIO_BITRATE = "audio_bitrate";

        //live stream url
        public static final String STREAM_URL = "url";

        //live stream id
        public static final String LIVE_ID = "stream_id";

        //live stream status
        public static final String LIVE_STATUS = "live_stat";//state
        /**
         * These are the only two values defined for LIVE_STATUS.
         */
        public static final String LIVE_STATUS_OK = "ok";
        public static final String LIVE_STATUS_FAIL = "fail";

        /******************** Live time info ************************/
        //start time date
        public static final String START_LIVE_INFO = "start_live_info";

        //connect time
        public static final String CONNECT_TIME = "connect_date";

        //DNS parse time
        public static final String DNS_PARSE_TIME = "dns_dt";

        //DNS server ip
        public static final String DNS_IP = "dns_ip";

        //CDN server ip
        public static final String SERVER_IP = "server_ip";

        //streaming length
        public static final String STREAM_TIME_LENGTH = "streaming_len";

        //End type
        public static final String END_TYPE = "end_type";

        //End role
        public static final String END_ROLE = "end_role";

        //action id
        public static final String ACTION_ID = "action_id";

        /******************** Frame info ****************************/
        //dorp frame count
        public static final String DROP_FRAME_COUNT = "drop_frame_cnt";
        /**
         * These keys add suffixes to "drop_frame_cnt", so each one is reported as a separate field
         * next to DROP_FRAME_COUNT.
         */
        public static final String DROP_FRAME_COUNT_AM = "drop_frame_cnt_am";
        public static final String DROP_FRAME_COUNT_BM = "drop_frame_cnt_bm";
        public static final String AVERAGE_FRAME = "average_frame";

        //encode frame count
        public static final String ENCODE_FRAME_COUNT = "encode_frame_cnt";

        //video frame num
        public static final String VIDEO_FRAME_NUM = "video_frame_num";

        /********************** Performance info ********************/
        //encode delay;
        public static final String ENCODE_DELAY = "encode_delay";

        //send delay
        public static final String SEND_DELAY = "send_delay";

        //send times count that is slowly
        public static final String SEND_SLOW_COUNT = "send_slow_cnt";

        //video bitrate
        public static final String VIDEO_BITRATE = "video_bitrate";
        /**
         * These keys report bitrate settings next to VIDEO_BITRATE. Their names match
         * LiveConfig.autoBitrateEnabled and the DEFAULT_MAX/MIN_VIDEO_BITRATE ints.
         */
        public static final String AUTO_ADJUST_BITRATE = "auto_adjust_bitrate";
        public static final String MAX_VIDEO_BITRATE = "max_video_bitrate";
        public static final String MIN_VIDEO_BITRATE = "min_video_bitrate";


        //video pts
        public static final String PTS = "pts";

        //Pts Dif
        public static final String PTS_DIFF = "pts_diff";

        //network type
        public static final String NETWORK_TYPE = "net_type";

        //network type description
        public static final String NETWORK_TYPE_DESCRIPTION = "net_des";

        //filter type of audio
        public static final String AUDIO_FILTER_TYPE = "audio_filter_type";

        //filter type of video
        public static final String BEAUTY_TYPE = "beauty_type";

        //millisec delay of audio
        public static final String AUDIO_DELAY_MIN = "audio_delay_min";

        //max millisec delay of audio
        public static final String AUDIO_DELAY_MAX = "audio_delay_max";

        //audio play duration
        public static final String AUDIO_DURATION = "audio_duration";

        /********************** Streaming Feature *********************/
        //device orientation
        public static final String IS_LANDSCAPE = "is_landscape";

        //is front cameral mirroring
        public static final String IS_FRONT_MIRROR = "is_front_mirror";

        //function type
        public static final String FUNCTION_TYPE = "function_type";
        /**
         * These are values for FUNCTION_TYPE, one per feature in use, covering outputs such as
         * screenshot, watermark, background music and the two display views.
         */
        public static final String FUNCTION_SCREENSHOT = "screen_shot";
        public static final String FUNCTION_WATERMARK = "watermark";
        public static final String FUNCTION_BGM = "bgm";
        public static final String FUNCTION_TEXTUREVIEW = "display_texture_view";
        public static final String FUNCTION_GLSURFACE = "display_gl_surface";
        public static final String FUNCTION_AUDIOONLY = "audio_only";
        public static final String FUNCTION_AUDIOPREVIEW = "audio_preview";
        public static final String FUNCTION_DEVICEINFO = "device_info";
        public static final String FUNCTION_LIVE_RECORDER = "live_recorder";


        //live stream failed code
        public static final String LIVE_FAIL_CODE = "fail_code";
        /**
         * These two keys are general fields that can go into any record, unlike the
         * stream-specific keys above.
         */
        public static final String DATE = "date";
        public static final String LOG_TYPE = "log_type";




        //Bandwidth estimation strategy
        public static final String BW_EST_STRATEGY_NORMAL = "default";
        /**
         * The strategy value "default" is lower case. Java's String.equals is case-sensitive, so
         * it is never equal to the "Default" used by the profile and scene values.
         */
        public static final String BW_EST_STRATEGY_NEGATIVE = "negative";

        //event
        public static final String EVENT_TYPE_SUB_AUTOBITRATE_RAISE  = "auto_bitrate_raise";
        /**
         * The raise/drop sub-event types are reported under EVENT_TYPE_AUTO_BITRATE. They split
         * the same way as the int events LIVE_EST_BW_RAISE (3002) and LIVE_EST_BW_DROP (3003).
         */
        public static final String EVENT_TYPE_SUB_AUTOBITRATE_DROP  = "auto_bitrate_drop";
        public static final String EVENT_TYPE_AUTO_BITRATE  = "auto_bitrate";
        public static final String EVENT_AUTOBITRATE_THRESHOLD  = "auto_bitrate_value";
        public static final String EVENT_AUTOBITRATE_BANDWIDTH  = "auto_bitrate_bandwidth";

        //upload speed
        public static final String UPLOAD_SPEED  = "upload_speed";
        /**
         * This key sits beside UPLOAD_SPEED, so the two upload figures are reported as separate
         * fields.
         */
        public static final String UPLOAD_SIZE  = "upload_size";


        /********** Performance reporting period parameters ******************/

        //network statistic frequency
        public static final String NETWORK_STAT_FREQUENCY = "network_stat_frequency";

        //default network timer period time : 1000
        public static final int DEFAULT_NETWORK_TIMER_PERIOD = 1000;

        //default network statistic period time : 5
        public static final int DEFAULT_NETWORK_STAT_PERIOD = 5;

        //default network statistic initialization delay time : 300
        public static final int DEFAULT_NETWORK_STAT_DELAY = 300;

        /**
         * As with the outer constructor, the branch never runs because Boolean.FALSE unboxes to
         * false. Creating an instance does nothing.
         */
        public StatsConstants() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

    }
}
