/*
 * Turns a flexbox chat message into the display text for its template. getReplaceObservable parses
 * the message attributes and body, merges the attribute parameters into the body's, and asks
 * LanguageManager to format the template. replaceRawMessage runs that stream and pushes the text
 * to the View. Only one run is held in mSubscribe, and each new run or destroy cancels the
 * previous one.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox.multilanguage;

import android.support.v4.util.Pair;

import com.torsavio.smartbaseutils.utils.JackJsonParser;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.AttrFlexBean;
import com.nd.module_im.im.widget.chat_listitem.flexbox.bean.FlexBoxContent;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageResource;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_LanguageTemplate;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_SupportLanguage;
import nd.sdp.android.im.sdk.multiLanguage.LanguageManager;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TemplatePresenter {

    /**
     * Receives the formatted text. It is also passed to the lifecycle composer and is checked for
     * null before each delivery.
     */
    private View mView;

    private Subscription mSubscribe;

    /**
     * Implemented by the host view that shows the formatted flexbox content.
     */
    public interface View{
        void setRealContent(CharSequence sequence);
    }

    public TemplatePresenter(View mView) {
        this.mView = mView;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Cancels any earlier run first, so a late result for a previous message is not delivered over
     * the current one. The Boolean in each pair is dropped here. Errors, including body parse
     * failures from getReplaceObservable, are only printed.
     */
    public void replaceRawMessage(ISDPMessage message) {
        destroySubscribe();

        mSubscribe = getReplaceObservable(message)
                .map(new Func1<Pair<Boolean, CharSequence>, CharSequence>() {
                    @Override
                    public CharSequence call(Pair<Boolean, CharSequence> pair) {
                        return pair.second;
                    }
                })
                .compose(RxUtils.<CharSequence>getLifeCycleComposer(mView))
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence resultString) {
                        if (mView != null) {
                            mView.setRealContent(resultString);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Reads the flexbox entry of the attributes JSON; a missing key gives the parser an empty
     * string. A JSON parse failure is thrown to the caller, and a null parser result becomes a
     * default bean with state "0" and no overrides.
     */
    public AttrFlexBean getAttrFlexBean(String rawAttributes) throws Throwable {
        JSONObject jsonObject = new JSONObject(rawAttributes);
        String attrStr = jsonObject.optString("flexbox");
        AttrFlexBean responseResult = null;
        JackJsonParser jackJsonParser = new JackJsonParser();
        responseResult = jackJsonParser.parseObject(attrStr, AttrFlexBean.class);
        if (responseResult == null){
            responseResult = new AttrFlexBean();
        }
        return responseResult;
    }

    public Observable<Pair<Boolean, CharSequence>> getReplaceObservable(ISDPMessage message) {
        // With no message there is nothing to parse, so a fixed placeholder markup is emitted at
        // once, on the calling thread.
        if (message == null) {
            return Observable
                    .just(Pair.<Boolean, CharSequence>create(true, "<div style=\"display: flex;flex-direction: column;width: 100%;\"><span style=\"width: 100%;\">flex-box</span></div>"))
                    .subscribeOn(Schedulers.immediate())
                    .observeOn(Schedulers.immediate());
        }
        // 消息属性中的参数值覆盖消息体中的同名参数
        AttrFlexBean attrFlexBean = null;
        // Attribute failures of any kind are logged and skipped, so a message with missing or
        // malformed attributes still renders from its body alone.
        try {
            attrFlexBean = getAttrFlexBean(message.getAttrs());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            Logger.v(TemplatePresenter.class.getSimpleName(), throwable.getMessage());
        }

        try {
            String rawMsg = message.getRawMessage();
            FlexBoxContent flexBoxContent = new JackJsonParser().parseObject(rawMsg, FlexBoxContent.class);

            // Example: body parameters {"name":"a","n":1} with attribute parameters {"name":"b"}
            // give {"name":"b","n":1}. Keys found only in the attributes are added.
            if (attrFlexBean != null && attrFlexBean.getParametervalueObj() != null) {
                com.alibaba.fastjson.JSONObject attrsJO = attrFlexBean.getParametervalueObj();
                if (attrsJO != null) {
                    com.alibaba.fastjson.JSONObject bodyJO = flexBoxContent.getParametervalueObject();
                    for (Map.Entry<String, Object> entry : attrsJO.entrySet()) {
                        bodyJO.put(entry.getKey(), entry.getValue());
                    }
                    // bodyJO is the object the content already holds, so this stores the same
                    // merged map again.
                    flexBoxContent.setParametervalue(bodyJO);
                }
            }

            // Wraps the content's strings in message headers. The parameters go in as JSON text,
            // or as an empty string when there are none.
            MessageHeader_SupportLanguage supportLanguage = new MessageHeader_SupportLanguage();
            supportLanguage.setValue(flexBoxContent.getSupportlanguages());
            MessageHeader_LanguageResource languageResource = new MessageHeader_LanguageResource();
            languageResource.setValue(flexBoxContent.getParametervalue());
            MessageHeader_LanguageTemplate languageTemplate = new MessageHeader_LanguageTemplate();
            languageTemplate.setValue(flexBoxContent.getTemplateId());
            return LanguageManager.getInstance().formatResources(languageTemplate,
                    flexBoxContent.getDefaulttemplate(), supportLanguage, languageResource, true);
        } catch (IOException e) {
            // A body that fails to parse is reported as an error on the returned stream instead of
            // being thrown, so the subscriber's error handler receives it.
            return Observable.error(e);
        }
    }


    public void destroy(){
        destroySubscribe();
    }

    /**
     * Does nothing when no run has started or the last one has already ended, so it may be called
     * repeatedly.
     */
    public void destroySubscribe(){
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()){
            mSubscribe.unsubscribe();
        }
    }


}
