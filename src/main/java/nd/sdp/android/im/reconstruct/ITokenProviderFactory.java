package nd.sdp.android.im.reconstruct;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;

import nd.sdp.android.im.core.common.token.ITokenGetter;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * Each implementation serves the one EntityGroupType that getType() returns, and builds token
 * getters for attachment transfer for that type.
 */
public interface ITokenProviderFactory {
    /**
     * 获得tokenProvider
     * @param pTargetUri 附件所属对象的uri, 如conversation对象的uri或者message对象的uri
     * @param pFileId 附件id
     * @param pTransmitFileType 附件类型
     * @param pSavePath 附件路径
     * @return token获取器
     */
    ITokenGetter getTokenGetter(String pTargetUri, String pFileId, TransmitFileType pTransmitFileType,
                                String pSavePath);

    /**
     * 获取当前对象所表示的类型
     * @return 实体分组类型
     */
    EntityGroupType getType();
}
