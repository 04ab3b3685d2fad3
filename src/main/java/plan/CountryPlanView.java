package plan;

/**
 * The country plan list screen (MivoNorActivity).
 */
public interface CountryPlanView {
}
