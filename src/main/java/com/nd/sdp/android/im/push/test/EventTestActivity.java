package com.nd.sdp.android.im.push.test;

/**
 * Debug page that the push component's test event opens: shows the event's arguments (the "data"
 * extra, JSON), so a push link's event can be checked.
 */
public class EventTestActivity extends GoPageTestActivity {
}
