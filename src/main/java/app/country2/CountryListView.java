package app.country2;

/**
 * The list MivoNorController refreshes (MivoNorAdapter).
 */
public interface CountryListView {
}
