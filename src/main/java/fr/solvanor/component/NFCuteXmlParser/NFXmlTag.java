package fr.solvanor.component.NFCuteXmlParser;

import java.util.Hashtable;

/**
 * A tag read by the parser. Type 1 is an opening tag (it has children), 2 a closing tag ("</name>"),
 * 3 an empty tag ("<name/>").
 */
public class NFXmlTag
{
	private String mName;
	private int mType = 1;
	private Hashtable<String, String> mAttributs;

	public NFXmlTag(String name)
	{
		mName = name;
	}

	public String getName()
	{
		return mName;
	}

	public int getType()
	{
		return mType;
	}

	public void setType(int type)
	{
		mType = type;
	}

	public Hashtable<String, String> getAttributs()
	{
		return mAttributs;
	}

	public String getAttribut(String name)
	{
		return mAttributs == null ? null : mAttributs.get(name);
	}

	public void setAttribut(String name, String value)
	{
		if (mAttributs == null)
		{
			mAttributs = new Hashtable<String, String>();
		}
		mAttributs.put(name, value);
	}

	/** True when this is the closing tag of the given opening tag. */
	public boolean isFinalOf(NFXmlTag tag)
	{
		return mType == 2 && mName.equals(tag.getName());
	}
}
