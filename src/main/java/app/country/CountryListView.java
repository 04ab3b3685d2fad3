package app.country;

/**
 * The list MivoNorController refreshes (MivoNorAdapter).
 */
public interface CountryListView {
}
