package fr.solvanor.component.NFCuteXmlParser;

import java.io.IOException;
import java.io.Reader;
import java.util.Stack;

/**
 * State of one parse: the input, the stack of open nodes, the depth, the cookie handed to the
 * actions, a token put back by read_content, and the result.
 */
public class NFCuteXmlParserContext
{
	private Reader mStream;
	private int mPeeked = -2;
	private boolean mInTag = false;
	private NFXmlToken mCurrentToken;
	private final Stack<NFXmlTag> mNodes = new Stack<NFXmlTag>();
	private int mDepth = 0;
	private boolean mHasReadChildren = false;
	private Object mCookie;
	private final NFCuteXmlParserResult mResult = new NFCuteXmlParserResult();

	public void setStream(Reader stream)
	{
		mStream = stream;
	}

	/** Next character without consuming it, -1 at the end of the input. */
	int peek()
	{
		if (mPeeked == -2)
		{
			try
			{
				mPeeked = mStream.read();
			}
			catch (IOException e)
			{
				mResult.setErrorCode(-1);
				mResult.setErrorMsg("Read error: " + e.getMessage());
				mPeeked = -1;
			}
		}
		return mPeeked;
	}

	int read()
	{
		int c = peek();
		mPeeked = -2;
		return c;
	}

	boolean isInTag()
	{
		return mInTag;
	}

	void setInTag(boolean inTag)
	{
		mInTag = inTag;
	}

	/** Takes the token put back by setCurrentToken, if any. */
	NFXmlToken takeCurrentToken()
	{
		NFXmlToken token = mCurrentToken;
		mCurrentToken = null;
		return token;
	}

	public void setCurrentToken(NFXmlToken token)
	{
		mCurrentToken = token;
	}

	public void pushNode(NFXmlTag tag)
	{
		mNodes.push(tag);
	}

	public NFXmlTag popNode()
	{
		return mNodes.pop();
	}

	public NFXmlTag getCurrent()
	{
		return mNodes.peek();
	}

	public NFXmlTag getParent()
	{
		return mNodes.elementAt(mNodes.size() - 2);
	}

	public Stack<NFXmlTag> getNodes()
	{
		return mNodes;
	}

	public int getDepth()
	{
		return mDepth;
	}

	public void increase_depth()
	{
		mDepth++;
	}

	public void decrease_depth()
	{
		mDepth--;
	}

	public boolean hasReadChildren()
	{
		return mHasReadChildren;
	}

	public void hasReadChildren(boolean hasReadChildren)
	{
		mHasReadChildren = hasReadChildren;
	}

	public Object getCookie()
	{
		return mCookie;
	}

	public void setCookie(Object cookie)
	{
		mCookie = cookie;
	}

	public NFCuteXmlParserResult getResult()
	{
		return mResult;
	}
}
