/*
 * Finds keyword hits by walking the character tree built by CensorWordLibUtil.handlerKeywordsMap.
 * getIndexOfCensor tries a match at each position through checkKeywords, which skips disallowed
 * characters inside a match and applies a whole-token check to pure letter/digit words. The
 * resulting [start, end) ranges back the contains check and getFilterText. Matching always runs in
 * MaxLength mode.
 */
package com.nd.android.censorsdk.utils;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/*
 * 关键字过滤工具
 * 
 * 关键字的存储模式是基于哈希的字符树
 * 
 * 关键字的搜索支持两种模式：最小长度优先、最长长度优先
 */
public class KeywordFilter
{
	/**
	 * MinLength stops at the first complete keyword; MaxLength walks on and keeps the longest
	 * complete one.
	 */
	enum MatchType
    {
		MinLength
		,
		MaxLength;

		MatchType()
		{
			if (Boolean.FALSE)
			{
				System.out.println(ImAppFix.class);
			}
		}
	}

	/**
	 * 默认可用字符集：中文、字母与数字
	 */
	public final static String DefaultAvailableCharacterSet	= "[\\u4e00-\\u9fa5\\u3400-\\u4DB5a-zA-Z0-9]";

	/**
	 * 空关键字表，清除关键字时使用
	 */
	@SuppressWarnings("rawtypes")
	private final Map finalMap			              		= new ArrayMap();

	/**
	 * 关键字哈希表
	 * <pre>
	 * 如: a:{bc:node}
	 * 结构如下:
	 * {
	 * a :{
	 *     isEnd:'0'
	 *     ,b :{
	 *         isEnd:'0',
	 *         ,c :{
	 *             isEnd:'1',
	 *             ...
	 *         }
	 *     }
	 *   }
	 * }
	 * </pre>
	 */
	@SuppressWarnings("rawtypes")
	private Map keywordsMap						= finalMap;
	
	/**
	 * 关键字过滤可用字符集
	 */
	private String availableCharacterSet;
	/**
	 * 关键词匹配模式
	 */
	private final MatchType matchType = MatchType.MaxLength;

	/**
	 * 初始化关键字过滤工具
	 * <p>
	 * 默认使用最大匹配模式
	 */
	public KeywordFilter()
	{
		if (Boolean.FALSE)
		{
			System.out.println(ImAppFix.class);
		}
	}

	/**
	 * 设置关键字过滤可用字符集
	 */
	public void setKeywordFilterAvailableCharacterSet(String characterSet)
	{
		availableCharacterSet = characterSet;
	}
	/**
	 * 获取关键字过滤可用字符集
	 */
	public String getAvailableCharacterSet()
	{
		// A null or empty set falls back to the default, which is then kept in the field.
		if(TextUtils.isEmpty(availableCharacterSet)) {
			availableCharacterSet = DefaultAvailableCharacterSet;
		}
		return availableCharacterSet;
	}

	/**
	 * 设置关键字哈希表
	 */
	@SuppressWarnings("rawtypes")
	public void setKeywordsMap(Map keywordsMap)
	{
		// The map is stored as given, so the caller's later changes affect matching; null resets
		// to the shared empty map, which makes every scan find nothing.
		if (keywordsMap != null)
			// 将关键字哈希填注为传入字典
			this.keywordsMap = keywordsMap;
		else 
			// 将关键字哈希填充为空
			clearKeywords();
	}

	/**
	 * 清洗关键字
	 */
	public void clearKeywords()
	{
		keywordsMap = finalMap;
	}
    /**
	 * 检查该词是否包含关键字
	 */
    public boolean isContainKeyWordReal(String source)
    {
        List<int[]> realIndex = getIndexOfCensorReal(source);
        return realIndex != null && realIndex.size() > 0;
    }
    /**
	 * 获取命中关键字位置数组
	 */
    public List<int[]> getIndexOfCensorReal(String source)
    {
		return getIndexOfCensor(source);
    }

	/**
	 * 检查该位置开始的最长可匹配字符串长度, 没有获取0
	 */
	public int checkKeywords(String rawSeq, final int since, final MatchType type, Pattern pattern, Pattern enNumPattern)
	{
		// 目标序列
		String seq = CommonUtils.translation(rawSeq);

		// 最长匹配字符串长度
		int maxResult = 0;
		// 当前已匹配长度
		int result = 0;
		// 当前配置字典（根）
		@SuppressWarnings("rawtypes")
		Map nowMap = keywordsMap;
		// 待配比字符串长度
		int l = seq.length();
		// 是否已经出现过一个匹配的敏感词（开头部分）
		boolean appearedCompleteCensor = false;
		// 当前敏感词
		StringBuilder currentCensorWord = new StringBuilder();

		boolean ignoreInCenter = false;
		// seq has one char per raw char, so positions found here apply to rawSeq.
		for (int i = since; i < l; i++)
		{
			char key = seq.charAt(i);
            // 将效验字符排除
            if (!pattern.matcher(String.valueOf(key)).matches()) {
                // A disallowed character aborts at the start position but is counted and skipped
                // once a match has begun. Example: keyword "ab" in "a b" counts 'a' (1), the space
                // (2), 'b' (3) at an end node, so the hit [0,3) covers the space.
                if (ignoreInCenter) {
					result++;
				} else {
					return 0;
				}
            	continue;
            }
			// 在配比词树中查找字符key
			Object wordMap = nowMap.get(key);

			if (wordMap != null)
			{ // 配比词树中含有此关键字
				currentCensorWord.append(key);
				ignoreInCenter = true;
				result++;
				// 将查找词树转到下一个节点
				nowMap = (ArrayMap) wordMap;
				// 是否包含关键字标记
				if (nowMap.get("isEnd").equals("1"))
				{ // 到达关键字词树的末端节点
					// 设置已出现匹配敏感词
					appearedCompleteCensor = true;
				}

				if (type == MatchType.MinLength)
				{ // 最小长度匹配模式
					if (nowMap.get("isEnd").equals("1"))
					{
						return handlerLengthAfterAllEnNumCharge(rawSeq, since, enNumPattern, result, currentCensorWord);
					}
				}
				else
				{ // 如果没有找到完整匹配且已经过路一次完整关键字
					// Only complete keywords set maxResult: with "ab" and "abcd", text "abcx"
					// records 2 at 'b', walks through 'c', and returns 2 at the miss on 'x'.
					if (nowMap.get("isEnd").equals("1"))
					{ // 但是仍然继续匹配
						// 设置最大匹配长度
						maxResult = result;
					}
				}
			}
			else
			{ // 配比词树中并未含有此关键字
					/*已完成全部匹配，跳出循环*/
				return handlerLengthAfterAllEnNumCharge(rawSeq, since, enNumPattern, maxResult, currentCensorWord);
			}
		}

		// The text ended mid-walk, so the longest complete keyword so far is returned.
		return handlerLengthAfterAllEnNumCharge(rawSeq, since, enNumPattern, maxResult, currentCensorWord);
	}

	private int handlerLengthAfterAllEnNumCharge(String rawSeq, int since, Pattern enNumPattern, int result, StringBuilder currentCensorWord)
	{
		if (result > 0) {
			// A hit made only of ASCII letters and digits becomes 0 when the raw char just before
			// or after it is a letter or digit, so such keywords match whole tokens only. Example:
			// "ab" in "cab" at since 1 gives 0 because of 'c'.
			return enNumPattern.matcher(currentCensorWord.toString()).matches() &&
					(since > 0 && enNumPattern.matcher(String.valueOf(rawSeq.charAt(since - 1))).matches()
							|| since + result < rawSeq.length() && enNumPattern.matcher(String.valueOf(rawSeq.charAt(since + result))).matches() )? 0 : result;
		} else {
			return result;
		}
	}

	/**
	 * 获取命中关键字位置数组（效验后）
	 */
	public List<int[]> getIndexOfCensor(String rawSeq)
	{
		// After a hit the scan jumps past it, otherwise it moves one char, so ranges come out
		// ascending and non-overlapping.
		List<int[]> indexList = new ArrayList<>();
		int l = rawSeq.length();
		Pattern pattern = Pattern.compile(getAvailableCharacterSet());
		Pattern enNumPattern = Pattern.compile("^[a-zA-Z0-9]+");
		for (int i = 0; i < l;)
		{
			int len = checkKeywords(rawSeq, i, matchType, pattern ,enNumPattern);
			if (len > 0)
			{
				int [] index = {i, i + len};
				indexList.add(index);
				i += len;
			}
			else
			{
				i++;
			}
		}
		return indexList;
	}
	
	/**
	 * 获取过滤后文本
	 * @param character 过滤过后呈现统一字符
	 */
	public String getFilterText(String rawSeq, String character)
	{
		// 命中敏感字索引列表
		List<int[]> indexs = getIndexOfCensorReal(rawSeq);
		// Ranges are raw-text positions; later ones stay aligned only while each replacement is
		// end - begin chars long.
		StringBuilder sb = new StringBuilder(rawSeq);
		// 按照关键字个数循环替换，替换字符为过滤后呈现统一字符
		for (int i = 0; i < indexs.size(); i++)
		{ // 获取关键字起止位置
			int begin = indexs.get(i)[0];
			int end = indexs.get(i)[1];
			// 替换该关键字
			sb.replace(begin, end, CensorUtils.repeat(character, end - begin));
		}
		return sb.toString();
	}
}
