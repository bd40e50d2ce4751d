package com.nd.android.forum.service;

import com.nd.android.forum.bean.bookreview.BookReviewCommBean;
import com.nd.android.forum.bean.bookreview.BookReviewForbidAuthList;
import com.nd.android.forum.bean.bookreview.BookReviewRecommendList;
import com.nd.android.forum.bean.bookreview.BookReviewUnReadBean;
import com.nd.android.forum.bean.bookreview.BookReviewUserList;
import com.nd.android.forum.bean.user.ForumSectionUserInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Book review queries; every overload carrying previous_id takes the id of the last item already
 * loaded, for paging from that point.
 */
public interface IBookReviewService {
	
	/**
	 * 判断当前用户在该版块下是否关联当前用户，同时获取当前该用户在这个版块下的相关权限
	 * @param nSectionId
	 * @param nUid
	 * @return
	 * @throws DaoException
	 */
    public ForumSectionUserInfo getSectionUserInfo(String nSectionId,long nUid)throws DaoException;
    
    
    /**
     * 得到验证结果配置信息
     * @return
     * @throws DaoException
     */
    public BookReviewForbidAuthList getForbidAuth() throws DaoException;

    /**
     * 获取预览指定内容
     * 
     * @param nSectionId
     * @param bookId
     *            根据预览指定的内容Id值获取指定的内容
     * @param summaryIndex
     *            书库中统计某本书的编号
     * @param pageNum
     * @return
     * @throws DaoException
     */
    public BookReviewCommBean getBookReviewComm(int nSectionId, long bookId, int summaryIndex, int pageNum)
            throws DaoException;

    /**
     * 获取预览指定内容
     * 
     * @param nSectionId
     * @param bookId
     *            根据预览指定的内容Id值获取指定的内容
     * @param summaryIndex
     *            书库中统计某本书的编号
     * @param pageNum
     * @param previous_id
     * @return
     * @throws DaoException
     */
    public BookReviewCommBean getBookReviewComm(int nSectionId, long bookId, int summaryIndex, int pageNum,
            Long previous_id) throws DaoException;
    
    /**
     * 功能：获取用户的未读书评
     * @param Uid
     * @return
     */
    public BookReviewUnReadBean getBookReviewUnreadBook(long Uid)throws DaoException;
    
    /**
     * 获取用户的未读书评
     * @param Uid
     * @param previous_id
     * @return
     * @throws DaoException
     */
    public BookReviewUnReadBean getBookReviewUnreadBook(long Uid,Long previous_id)throws DaoException;
    
    /**
     * 获取某本书下的用户信息 
     * @param bookId
     * @param isDesc
     * @param book_review_num
     * @param pageNum
     * @return
     * @throws DaoException
     */
    public BookReviewUserList getBookReviewUserData(long bookId,boolean isDesc,int book_review_num,int pageNum)throws DaoException;
    
    /**
     * 获取某本书下的用户信息 
     * @param bookId
     * @param isDesc
     * @param book_review_num
     * @param pageNum
     * @param previous_id
     * @throws DaoException
     */
    public BookReviewUserList getBookReviewUserData(long bookId, boolean isDesc, int book_review_num,int pageNum, Long previous_id)throws DaoException;
    /**
     * 获取用户评论什么的信息
     * @param sectionId
     * @param uid
     * @param needTotalCount
     * @return
     * @throws DaoException
     */
    public BookReviewRecommendList  getRecommendAllBook(int sectionId, long uid,int pageNum,int totalCount,boolean needTotalCount)throws DaoException;
    
    /**
     * 获取用户评论什么的信息
     * @param sectionId
     * @param uid
     * @param needTotalCount
     * @return
     * @throws DaoException
     */
    public BookReviewRecommendList getRecommendAllBook(int sectionId, long uid,int pageNum,int totalCount,boolean needTotalCount,long previous_id)throws DaoException;


}
