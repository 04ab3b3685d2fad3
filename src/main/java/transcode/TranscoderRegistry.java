/*
 * Holds entries that pair a source class and target class with a transcoder, and answers which
 * target classes a given resource class can reach.
 */
package transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {
    public final ArrayList<Entry<?, ?>> entries;

    public TranscoderRegistry() {
    	this.entries = new ArrayList<Entry<?, ?>>();
    }

    public final synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> resourceClass,
    		Class<R> transcodedClass) {
    	ArrayList<Class<R>> classes = new ArrayList<Class<R>>();
        // When the resource already is of the wanted type, no entry is consulted; for example,
        // BitmapDrawable asked as Drawable returns just [Drawable].
        if (transcodedClass.isAssignableFrom(resourceClass)) {
        	classes.add(transcodedClass);
        	return classes;
        }
        Iterator<Entry<?, ?>> iterator = this.entries.iterator();
    	boolean accept = false;

        while (iterator.hasNext()) {
            Entry<?, ?> entry = iterator.next();
            // An entry matches when its source is the resource class or a supertype of it, and its
            // target is transcodedClass or a subtype; an entry from Bitmap to BitmapDrawable
            // matches the request (Bitmap, Drawable).
            accept = entry.sourceClass.isAssignableFrom(resourceClass) && transcodedClass.isAssignableFrom(entry.targetClass);
            // Duplicates are skipped, so each target class appears once, in entry order.
            if (accept && !classes.contains(entry.targetClass)) {
            	classes.add((Class<R>) entry.targetClass);
            }
        }
        return classes;
    }

    public static final class Entry<Z, R> {
    	public final Class<Z> sourceClass;
        public final Class<R> targetClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> sourceClass, Class<R> targetClass, ResourceTranscoder<Z, R> transcoder) {
            super();
            this.sourceClass = sourceClass;
            this.targetClass = targetClass;
            this.transcoder = transcoder;
        }
    }
}
