package app.core.base.framework.resource;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.webkit.URLUtil;

import app.convert.TypeConverter;
import app.codec.FileOpener;
import app.codec.MultiValueMap;
import app.codec.StringUtils;
import app.debug.DebugAssert;
import app.runtime.AppRuntime;
import app.text.font.AssetFont;
import app.io.bom.FileUtils;
import app.strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ResourceResolver {
	public static final String resourceTypeA;
	public static final String resourceTypeB;
	public static final String resourceTypeC;
	public static final String resourceTypeD;
	public static final String resourceTypeE;
	public static final String resourcePrefix;
	public static final String resourceTypeF;
	public static final String resourceTypeG;
	public static final String typeSeparator;
	public static final String resourceTypeH;
	public static final String resourceTypeI;
	public static final String resourceTypeJ;
	public static final HashMap<String,Integer> resourceIds = new HashMap<String, Integer>();
	public static final String[] resourceNames = new String[21];
	public static MultiValueMap<String,AssetFont> fontCache = null;

	public static int getResourceId(final String name, final String type) {
		final AppRuntime runtime = AppRuntime.instance;
		final Resources resources = runtime.getResourcesRef();
		final int fileId = resources.getIdentifier( name, type, runtime.getAppPackage() );
		if( fileId != 0 ) {
			return fileId;
		}
		return resources.getIdentifier( StringUtils.format( ResourceResolver.resourceNames[20], new String[]{} ), null, null );
	}

	public static final InputStream openResourceStream(final String resourcePath) {
		final int resId = findResourceId( resourcePath );
		if( resId >= 0 ) {
			try {
				return AppRuntime.instance.getResourcesRef().openRawResource( resId );
			} catch( final Exception ex ) {
				DebugAssert.logWithCause( ResourceResolver.resourceNames[5] + resourcePath, ex );
				return null;
			}
		}
		return null;
	}

	public static final int findResourceId(final String name) {
		if( ResourceResolver.resourceIds != null ) {
			String cleanedName = name;
			if( cleanedName.startsWith( ResourceResolver.resourcePrefix ) ) {
				cleanedName = name.substring( ResourceResolver.resourcePrefix.length() );
			}
			cleanedName = StringUtils.normalize( cleanedName );
			final int separatorIndex = cleanedName.indexOf( ResourceResolver.typeSeparator );
			if( separatorIndex > 0 ) {
				final int dotIndex = cleanedName.indexOf( '.', separatorIndex );
				if( dotIndex > 0 ) {
					// A recognized qualifier between the separator and the extension is removed from the name.
					final StringBuilder builder = new StringBuilder( cleanedName );
					int matched = 0;
					final String qualifier = builder.substring( separatorIndex, dotIndex ).toLowerCase();
					if( qualifier.equals( ResourceResolver.resourceTypeB ) || qualifier.equals( ResourceResolver.resourceTypeA ) || qualifier.equals( ResourceResolver.resourceTypeD ) || qualifier
																																							.equals( ResourceResolver.resourceTypeG ) || qualifier.equals( ResourceResolver.resourceTypeH ) ) {
						matched = 1;
					}
					if( matched == 0 ) {
						matched = qualifier.equals( ResourceResolver.resourceTypeI ) || qualifier.equals( ResourceResolver.resourceTypeC ) || qualifier.equals( ResourceResolver.resourceTypeF ) || qualifier
																																											  .equals( ResourceResolver.resourceTypeJ ) || qualifier.equals( ResourceResolver.resourceTypeE ) ? 1 : 0;
					}
					if( matched != 0 ) {
						builder.delete( separatorIndex, dotIndex );
						cleanedName = builder.toString();
					}
				}
			}
			final Integer id = ResourceResolver.resourceIds.get( cleanedName );
			if( id != null ) {
				return id;
			}
			if( cleanedName.indexOf( '/' ) != -1 ) {
				return -1;
			}
			if( cleanedName.indexOf( '\\' ) != -1 ) {
				return -1;
			}
			final Iterator iterator = ResourceResolver.resourceIds.keySet().iterator();
			while( iterator.hasNext() ) {
				final String key = (String)iterator.next();
				if( FileUtils.splitPath( key, 12 ).equalsIgnoreCase( cleanedName ) ) {
					final Integer keyId = ResourceResolver.resourceIds.get( key );
					if( keyId != null ) {
						return keyId;
					}
				}
			}
		}
		return -1;
	}

	public static final Uri toUri(final String path) {
		final int resId = ResourceResolver.findResourceId( path );
		if( resId > 0 ) {
			final Resources resources = AppRuntime.instance.getResourcesRef();
			return new Uri.Builder().scheme( ResourceResolver.resourceNames[9] ).authority( resources.getResourcePackageName( resId ) ).appendPath( resources
																																							.getResourceTypeName( resId ) ).appendPath( resources.getResourceEntryName( resId ) ).build();
		}
		if( !( android.webkit.URLUtil.isNetworkUrl( path ) ) && path.indexOf( ResourceResolver.resourceNames[8] ) <= 0 ) {
			final File file = FileUtils.resolveFile( path );
			if( file.exists() ) {
				return FileOpener.getFileUri( file );
			}
			return null;
		}
		return Uri.parse( path );
	}

	public static final AssetFont findTypeface(String name, final int typeFlag, final boolean includeStrikethrough) {
		Typeface typeface;
		AssetFont result = null;
		if( ResourceResolver.fontCache != null ) {
			name = StringUtils.normalize( name );
			final List<AssetFont> fonts = ResourceResolver.fontCache.entries.get( name );
			if( fonts != null ) {
				final Iterator<AssetFont> iterator = fonts.iterator();
				while( iterator.hasNext() ) {
					final AssetFont font = iterator.next();
					if( ( font.style & 1 ) <= 0 || includeStrikethrough ) {
						typeface = font.getTypeface();
						if( typeface == null ) {
							iterator.remove();
						} else {
							if( result == null ) {
								result = font;
							}
							final int style = typeface.getStyle();
							if( style == typeFlag ) {
								return font;
							}
							if( style == 0 ) {
								result = font;
							}
						}
					}
				}
			}
		}
		return result;
	}

	public static InputStream openRawStream(final int resourceId) {
		try {
			if( resourceId < 0 ) {
				throw new IOException( ResourceResolver.resourceNames[15] );
			}
			try {
				return AppRuntime.instance.getResourcesRef().openRawResource( resourceId );
			} catch( final Exception ex ) {
				throw new IOException( ResourceResolver.resourceNames[16] + resourceId + "" );
			}
		} catch( final Throwable thrown ) {
			throw ResourceResolver.<RuntimeException>sneakyThrow( thrown );
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static InputStream openAssetStream(final String path, final boolean exactMatch) {
		if( StringUtils.isEmpty( path ) ) {
			return null;
		}
		String resourceName = TypeConverter.toJavaIdentifier( path, null );
		if( !exactMatch ) {
			resourceName = StringDecoder.toBuilder( resourceName ).append( ResourceResolver.resourceNames[1] )
				.toString();
		}
		final AppRuntime runtime = AppRuntime.instance;
		final android.content.res.Resources resources = runtime.getResourcesRef();
		final int resId = resources.getIdentifier( resourceName, ResourceResolver.resourceNames[2], runtime.getAppPackage() );
		if( resId > 0 ) {
			return resources.openRawResource( resId );
		}
		return null;
	}

	// Reverses the XOR obfuscation of a constant string.
	public static String decodeString(final char[] chars) {
		final int length = chars.length;
		for( int i = 0; length > i; ++i ) {
			char key;
			switch( i % 5 ) {
				case 0: {
					key = 'o';
					break;
				}
				case 1: {
					key = 'x';
					break;
				}
				case 2: {
					key = '@';
					break;
				}
				case 3: {
					key = '\u000e';
					break;
				}
				default: {
					key = '9';
					break;
				}
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return StringDecoder.decode( chars );
	}

	public static final int getDrawableId(final String name) {
		return ResourceResolver.getResourceId( name, ResourceResolver.resourceNames[7] );
	}

	public static final int getRawId(final String name) {
		return ResourceResolver.getResourceId( name, ResourceResolver.resourceNames[12] );
	}

	public static char[] toXorChars(final String input) {
		final char[] chars = input.toCharArray();
		if( chars.length == 1 ) {
			chars[0] ^= 0x39;
		}
		return chars;
	}

	static {
		resourceTypeA = ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeB = ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeC = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeD = ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeE = ResourceResolver.decodeString( toXorChars( "" ) );
		resourcePrefix = ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeF = ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeG = ResourceResolver.decodeString( toXorChars( "" ) );
		typeSeparator = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeH = ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeI = ResourceResolver.decodeString( toXorChars( "" ) );
		resourceTypeJ = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[0] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[1] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[2] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[3] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[4] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[5] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[6] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[7] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[8] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[9] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[10] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[11] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[12] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[13] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[14] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[15] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[16] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[17] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[18] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[19] = ResourceResolver.decodeString( toXorChars( "" ) );
		ResourceResolver.resourceNames[20] = ResourceResolver.decodeString( toXorChars( "" ) );
	}
}
