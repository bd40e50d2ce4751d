package nd.sdp.android.im.sdk.group.level;

/**
 * Told when the group level function is switched on or off.
 */
public interface IGroupLevelFunctionListener {

    void onLevelFunctionChanged(boolean bEnable);
}
