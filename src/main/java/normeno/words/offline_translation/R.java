package normeno.words.offline_translation;

public final class R {

	public static final class string {

		public static final int app_name = 2114060288;

		private string() {
		}
	}

	public static final class raw {

		public static final int translate_models_metadata = 2113994752;

		private raw() {
		}
	}

	public static final class xml {

		public static final int rapid_response_client_defaults = 2114125824;

		private xml() {
		}
	}

	private R() {
	}
}
