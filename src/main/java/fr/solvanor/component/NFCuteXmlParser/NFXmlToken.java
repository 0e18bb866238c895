/*
 * Token produced by NFXmlTokenizer: a type plus optional text, null with the one-argument
 * constructor. The parser takes tag names and attribute values from STRING tokens.
 */
package fr.solvanor.component.NFCuteXmlParser;

public class NFXmlToken
{
	public static enum Type
	{
		UNKNOWN,
		EOF,
		TAG_BEGIN,
		TAG_BEGIN_TERMINAL,
		TAG_END,
		TAG_END_TERMINAL,
		EGUAL,
		STRING
	}

	private Type mType = Type.UNKNOWN;
	private String mValue;

	public NFXmlToken(Type type, String value)
	{
		mType = type;
		mValue = value;
	}

	public NFXmlToken(Type type)
	{
		this(type,null);
	}

	public Type getType()
	{
		return mType;
	}

	public void setType(Type type)
	{
		mType = type;
	}

	public String getValue()
	{
		return mValue;
	}

	public void setValue(String value)
	{
		mValue = value;
	}

}
