// Stands in for the material library's R.id under this name: hands on to it.
package resources;

public final class ResourceIds {
    public static final int mtrl_internal_children_alpha_tag =
            com.google.android.material.R.id.mtrl_internal_children_alpha_tag;
}
